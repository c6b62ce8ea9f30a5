package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new TranscribeQueueUploadFragmentInjectorFactory on every call and caches nothing.
 */
public class TranscribeQueueUploadFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public TranscribeQueueUploadFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new TranscribeQueueUploadFragmentInjectorFactory(null);
    }
}
