package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new DuplicateDisplayFragmentInjectorFactory on every call and caches nothing.
 */
public class DuplicateDisplayFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public DuplicateDisplayFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new DuplicateDisplayFragmentInjectorFactory(null);
    }
}
