package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new FavoriteCemeteriesFragmentInjectorFactory on every call and caches nothing.
 */
public class FavoriteCemeteriesFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public FavoriteCemeteriesFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FavoriteCemeteriesFragmentInjectorFactory(null);
    }
}
