package app.di.providers;

/**
 * get() builds a new FactoryK on every call and caches nothing.
 */
public class ProviderK implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderK(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryK(null);
    }
}
