package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new LinkRelativeMemorialsFragmentInjectorFactory on every call and caches nothing.
 */
public class LinkRelativeMemorialsFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public LinkRelativeMemorialsFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new LinkRelativeMemorialsFragmentInjectorFactory(null);
    }
}
