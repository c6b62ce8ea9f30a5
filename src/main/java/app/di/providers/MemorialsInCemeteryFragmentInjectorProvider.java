package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new MemorialsInCemeteryFragmentInjectorFactory on every call and caches nothing.
 */
public class MemorialsInCemeteryFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public MemorialsInCemeteryFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new MemorialsInCemeteryFragmentInjectorFactory(null);
    }
}
