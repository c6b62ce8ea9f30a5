package app.di.providers;

/**
 * get() builds a new FactoryB on every call and caches nothing.
 */
public class ProviderB implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderB(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryB(null);
    }
}
