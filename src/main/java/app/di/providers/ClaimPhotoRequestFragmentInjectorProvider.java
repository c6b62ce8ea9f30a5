package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new ClaimPhotoRequestFragmentInjectorFactory on every call and caches nothing.
 */
public class ClaimPhotoRequestFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public ClaimPhotoRequestFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new ClaimPhotoRequestFragmentInjectorFactory(null);
    }
}
