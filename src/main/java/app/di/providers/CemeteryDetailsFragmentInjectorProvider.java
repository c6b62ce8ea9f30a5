package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new CemeteryDetailsFragmentInjectorFactory on every call and caches nothing.
 */
public class CemeteryDetailsFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public CemeteryDetailsFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new CemeteryDetailsFragmentInjectorFactory(null);
    }
}
