package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new AddVirtualCemeteryFragmentInjectorFactory on every call and caches nothing.
 */
public class AddVirtualCemeteryFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public AddVirtualCemeteryFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new AddVirtualCemeteryFragmentInjectorFactory(null);
    }
}
