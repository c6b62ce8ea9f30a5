package app.di.providers;

/**
 * get() builds a new FactoryA on every call and caches nothing.
 */
public class ProviderA implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderA(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryA(null);
    }
}
