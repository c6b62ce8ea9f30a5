package app.di.providers;

/**
 * get() builds a new FactoryC on every call and caches nothing.
 */
public class ProviderC implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderC(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryC(null);
    }
}
