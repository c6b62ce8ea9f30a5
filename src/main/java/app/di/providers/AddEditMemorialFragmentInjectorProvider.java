package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new AddEditMemorialFragmentInjectorFactory on every call and caches nothing.
 */
public class AddEditMemorialFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public AddEditMemorialFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new AddEditMemorialFragmentInjectorFactory(null);
    }
}
