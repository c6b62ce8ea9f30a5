package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new PhotoRequestProblemsFragmentInjectorFactory on every call and caches nothing.
 */
public class PhotoRequestProblemsFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public PhotoRequestProblemsFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new PhotoRequestProblemsFragmentInjectorFactory(null);
    }
}
