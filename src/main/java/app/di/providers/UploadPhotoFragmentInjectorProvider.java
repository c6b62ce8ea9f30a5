package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new UploadPhotoFragmentInjectorFactory on every call and caches nothing.
 */
public class UploadPhotoFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public UploadPhotoFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new UploadPhotoFragmentInjectorFactory(null);
    }
}
