package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new MemorialSearchResultsFragmentInjectorFactory on every call and caches nothing.
 */
public class MemorialSearchResultsFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public MemorialSearchResultsFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new MemorialSearchResultsFragmentInjectorFactory(null);
    }
}
