package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new FulfillClaimedPhotoRequestFragmentInjectorFactory on every call and caches nothing.
 */
public class FulfillClaimedPhotoRequestFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public FulfillClaimedPhotoRequestFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FulfillClaimedPhotoRequestFragmentInjectorFactory(null);
    }
}
