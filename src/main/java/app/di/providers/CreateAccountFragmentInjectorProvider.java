package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new CreateAccountFragmentInjectorFactory on every call and caches nothing.
 */
public class CreateAccountFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public CreateAccountFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new CreateAccountFragmentInjectorFactory(null);
    }
}
