package app.di.providers;

/**
 * get() builds a new FactoryX on every call and caches nothing.
 */
public class ProviderX implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderX(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryX(null);
    }
}
