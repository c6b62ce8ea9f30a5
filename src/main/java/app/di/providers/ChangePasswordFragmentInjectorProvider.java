package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new ChangePasswordFragmentInjectorFactory on every call and caches nothing.
 */
public class ChangePasswordFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public ChangePasswordFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new ChangePasswordFragmentInjectorFactory(null);
    }
}
