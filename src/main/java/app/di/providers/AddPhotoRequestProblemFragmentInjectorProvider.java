package app.di.providers;

/**
 * get() builds a new FactoryD on every call and caches nothing.
 */
public class ProviderD implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderD(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryD(null);
    }
}
