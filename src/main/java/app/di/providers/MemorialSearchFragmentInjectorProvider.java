package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new MemorialSearchFragmentInjectorFactory on every call and caches nothing.
 */
public class MemorialSearchFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public MemorialSearchFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new MemorialSearchFragmentInjectorFactory(null);
    }
}
