package app.di.providers;

/**
 * get() builds a new FactoryU on every call and caches nothing.
 */
public class ProviderU implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderU(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryU(null);
    }
}
