package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new ChangeEmailFragmentInjectorFactory on every call and caches nothing.
 */
public class ChangeEmailFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public ChangeEmailFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new ChangeEmailFragmentInjectorFactory(null);
    }
}
