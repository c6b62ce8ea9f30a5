package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new SearchDashboardFragmentInjectorFactory on every call and caches nothing.
 */
public class SearchDashboardFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public SearchDashboardFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new SearchDashboardFragmentInjectorFactory(null);
    }
}
