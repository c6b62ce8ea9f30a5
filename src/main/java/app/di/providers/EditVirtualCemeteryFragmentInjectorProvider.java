package app.di.providers;

/**
 * get() builds a new FactoryN on every call and caches nothing.
 */
public class ProviderN implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderN(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryN(null);
    }
}
