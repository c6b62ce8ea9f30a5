package app.di.providers;

/**
 * get() builds a new FactoryB0 on every call and caches nothing.
 */
public class ProviderB0 implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderB0(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryB0(null);
    }
}
