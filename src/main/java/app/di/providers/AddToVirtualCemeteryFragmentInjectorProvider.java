package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new AddToVirtualCemeteryFragmentInjectorFactory on every call and caches nothing.
 */
public class AddToVirtualCemeteryFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public AddToVirtualCemeteryFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new AddToVirtualCemeteryFragmentInjectorFactory(null);
    }
}
