package app.di.providers;

/**
 * get() builds a new FactoryC0 on every call and caches nothing.
 */
public class ProviderC0 implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderC0(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryC0(null);
    }
}
