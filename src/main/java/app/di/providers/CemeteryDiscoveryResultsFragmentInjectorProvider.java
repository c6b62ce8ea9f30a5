package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new CemeteryDiscoveryResultsFragmentInjectorFactory on every call and caches nothing.
 */
public class CemeteryDiscoveryResultsFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public CemeteryDiscoveryResultsFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new CemeteryDiscoveryResultsFragmentInjectorFactory(null);
    }
}
