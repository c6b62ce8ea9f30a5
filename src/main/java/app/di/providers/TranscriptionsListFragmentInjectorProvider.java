package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new TranscriptionsListFragmentInjectorFactory on every call and caches nothing.
 */
public class TranscriptionsListFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public TranscriptionsListFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new TranscriptionsListFragmentInjectorFactory(null);
    }
}
