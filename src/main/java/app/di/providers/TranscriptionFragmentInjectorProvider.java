package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new TranscriptionFragmentInjectorFactory on every call and caches nothing.
 */
public class TranscriptionFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public TranscriptionFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new TranscriptionFragmentInjectorFactory(null);
    }
}
