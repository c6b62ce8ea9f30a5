package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new PinnedMemorialsFragmentInjectorFactory on every call and caches nothing.
 */
public class PinnedMemorialsFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public PinnedMemorialsFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new PinnedMemorialsFragmentInjectorFactory(null);
    }
}
