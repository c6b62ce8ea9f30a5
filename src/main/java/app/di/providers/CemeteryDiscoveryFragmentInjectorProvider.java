package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new CemeteryDiscoveryFragmentInjectorFactory on every call and caches nothing.
 */
public class CemeteryDiscoveryFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public CemeteryDiscoveryFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new CemeteryDiscoveryFragmentInjectorFactory(null);
    }
}
