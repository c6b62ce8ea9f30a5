package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new SignInFragmentInjectorFactory on every call and caches nothing.
 */
public class SignInFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public SignInFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new SignInFragmentInjectorFactory(null);
    }
}
