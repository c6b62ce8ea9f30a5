package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new NavigationHostActivityInjectorFactory on every call and caches nothing.
 */
public class NavigationHostActivityInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public NavigationHostActivityInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new NavigationHostActivityInjectorFactory(null);
    }
}
