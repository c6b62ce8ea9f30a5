package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new AddPhotoRequestProblemFragmentInjectorFactory on every call and caches nothing.
 */
public class AddPhotoRequestProblemFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public AddPhotoRequestProblemFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new AddPhotoRequestProblemFragmentInjectorFactory(null);
    }
}
