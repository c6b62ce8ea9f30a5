package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new ForgotPasswordFragmentInjectorFactory on every call and caches nothing.
 */
public class ForgotPasswordFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public ForgotPasswordFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new ForgotPasswordFragmentInjectorFactory(null);
    }
}
