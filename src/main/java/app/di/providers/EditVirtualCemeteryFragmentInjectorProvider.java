package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new EditVirtualCemeteryFragmentInjectorFactory on every call and caches nothing.
 */
public class EditVirtualCemeteryFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public EditVirtualCemeteryFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new EditVirtualCemeteryFragmentInjectorFactory(null);
    }
}
