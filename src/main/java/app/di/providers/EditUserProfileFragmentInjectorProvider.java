package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new EditUserProfileFragmentInjectorFactory on every call and caches nothing.
 */
public class EditUserProfileFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public EditUserProfileFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new EditUserProfileFragmentInjectorFactory(null);
    }
}
