package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new PendingUntranscribeQueueFragmentInjectorFactory on every call and caches nothing.
 */
public class PendingUntranscribeQueueFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public PendingUntranscribeQueueFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new PendingUntranscribeQueueFragmentInjectorFactory(null);
    }
}
