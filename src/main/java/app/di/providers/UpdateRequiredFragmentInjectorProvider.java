package app.di.providers;

/**
 * get() builds a new FactoryI0 on every call and caches nothing.
 */
public class ProviderI0 implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderI0(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryI0(null);
    }
}
