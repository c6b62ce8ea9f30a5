package app.di.providers;

/**
 * get() builds a new FactoryR on every call and caches nothing.
 */
public class ProviderR implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderR(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryR(null);
    }
}
