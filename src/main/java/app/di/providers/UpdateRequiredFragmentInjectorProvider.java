package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new UpdateRequiredFragmentInjectorFactory on every call and caches nothing.
 */
public class UpdateRequiredFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public UpdateRequiredFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new UpdateRequiredFragmentInjectorFactory(null);
    }
}
