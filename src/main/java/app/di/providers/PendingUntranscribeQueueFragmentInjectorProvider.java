package app.di.providers;

/**
 * get() builds a new FactoryY on every call and caches nothing.
 */
public class ProviderY implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderY(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryY(null);
    }
}
