/*
 * Binds one fragment's injector factory to the AppComponentImpl it was created with, so each
 * returned factory is an inner instance of that component.
 */
package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new TranscriptionDuplicateDisplayFragmentInjectorFactory on every call and caches nothing.
 */
public class TranscriptionDuplicateDisplayFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public TranscriptionDuplicateDisplayFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        // The null argument is passed to the factory's constructor unchanged.
        return this.component.new TranscriptionDuplicateDisplayFragmentInjectorFactory(null);
    }
}
