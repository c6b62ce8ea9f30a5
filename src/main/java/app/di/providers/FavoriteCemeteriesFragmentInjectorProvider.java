package app.di.providers;

/**
 * get() builds a new FactoryP0 on every call and caches nothing.
 */
public class ProviderP0 implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderP0(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryP0(null);
    }
}
