package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new AddPhotoRequestFragmentInjectorFactory on every call and caches nothing.
 */
public class AddPhotoRequestFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public AddPhotoRequestFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new AddPhotoRequestFragmentInjectorFactory(null);
    }
}
