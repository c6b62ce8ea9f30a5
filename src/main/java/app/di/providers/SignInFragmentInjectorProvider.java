package app.di.providers;

/**
 * get() builds a new FactoryA0 on every call and caches nothing.
 */
public class ProviderA0 implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderA0(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryA0(null);
    }
}
