package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new MemorialDetailsFragmentInjectorFactory on every call and caches nothing.
 */
public class MemorialDetailsFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public MemorialDetailsFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new MemorialDetailsFragmentInjectorFactory(null);
    }
}
