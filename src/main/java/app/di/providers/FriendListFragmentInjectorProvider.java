package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new FriendListFragmentInjectorFactory on every call and caches nothing.
 */
public class FriendListFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public FriendListFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FriendListFragmentInjectorFactory(null);
    }
}
