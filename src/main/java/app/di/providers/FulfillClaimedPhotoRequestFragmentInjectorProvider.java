package app.di.providers;

/**
 * get() builds a new FactoryQ on every call and caches nothing.
 */
public class ProviderQ implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderQ(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryQ(null);
    }
}
