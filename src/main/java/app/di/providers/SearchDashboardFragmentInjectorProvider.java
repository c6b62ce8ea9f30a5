package app.di.providers;

/**
 * get() builds a new FactoryR0 on every call and caches nothing.
 */
public class ProviderR0 implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderR0(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryR0(null);
    }
}
