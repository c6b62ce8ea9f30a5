package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new VirtualCemeteriesFragmentInjectorFactory on every call and caches nothing.
 */
public class VirtualCemeteriesFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public VirtualCemeteriesFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new VirtualCemeteriesFragmentInjectorFactory(null);
    }
}
