package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new PhotoRequestListFragmentInjectorFactory on every call and caches nothing.
 */
public class PhotoRequestListFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public PhotoRequestListFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new PhotoRequestListFragmentInjectorFactory(null);
    }
}
