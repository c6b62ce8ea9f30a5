package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new UploadsPagerFragmentInjectorFactory on every call and caches nothing.
 */
public class UploadsPagerFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public UploadsPagerFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new UploadsPagerFragmentInjectorFactory(null);
    }
}
