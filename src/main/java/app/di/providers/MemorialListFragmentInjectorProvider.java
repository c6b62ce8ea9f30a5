package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new MemorialListFragmentInjectorFactory on every call and caches nothing.
 */
public class MemorialListFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public MemorialListFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new MemorialListFragmentInjectorFactory(null);
    }
}
