package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new UserProfileFragmentInjectorFactory on every call and caches nothing.
 */
public class UserProfileFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public UserProfileFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new UserProfileFragmentInjectorFactory(null);
    }
}
