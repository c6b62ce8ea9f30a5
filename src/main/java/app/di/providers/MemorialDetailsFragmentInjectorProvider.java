package app.di.providers;

/**
 * get() builds a new FactoryT on every call and caches nothing.
 */
public class ProviderT implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderT(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryT(null);
    }
}
