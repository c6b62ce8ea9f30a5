package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new UploadQueueFragmentInjectorFactory on every call and caches nothing.
 */
public class UploadQueueFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public UploadQueueFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new UploadQueueFragmentInjectorFactory(null);
    }
}
