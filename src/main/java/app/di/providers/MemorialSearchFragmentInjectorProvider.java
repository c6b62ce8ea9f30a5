package app.di.providers;

/**
 * get() builds a new FactoryV on every call and caches nothing.
 */
public class ProviderV implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderV(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryV(null);
    }
}
