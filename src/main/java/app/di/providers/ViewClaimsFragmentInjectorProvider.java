package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new ViewClaimsFragmentInjectorFactory on every call and caches nothing.
 */
public class ViewClaimsFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public ViewClaimsFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new ViewClaimsFragmentInjectorFactory(null);
    }
}
