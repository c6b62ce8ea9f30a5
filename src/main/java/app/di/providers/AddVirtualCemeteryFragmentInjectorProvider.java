package app.di.providers;

/**
 * get() builds a new FactoryF on every call and caches nothing.
 */
public class ProviderF implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderF(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryF(null);
    }
}
