package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new ContributorsMemorialsListFragmentInjectorFactory on every call and caches nothing.
 */
public class ContributorsMemorialsListFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public ContributorsMemorialsListFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new ContributorsMemorialsListFragmentInjectorFactory(null);
    }
}
