package app.di.providers;

/**
 * get() builds a new FactoryL on every call and caches nothing.
 */
public class ProviderL implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderL(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryL(null);
    }
}
