package app.di.providers;

import javax.inject.Provider;

/**
 * get() builds a new ImageViewerFragmentInjectorFactory on every call and caches nothing.
 */
public class ImageViewerFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl component;

    public ImageViewerFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new ImageViewerFragmentInjectorFactory(null);
    }
}
