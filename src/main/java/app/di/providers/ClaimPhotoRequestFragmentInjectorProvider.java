package app.di.providers;

/**
 * get() builds a new FactoryI on every call and caches nothing.
 */
public class ProviderI implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderI(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryI(null);
    }
}
