package app.di.providers;

/**
 * get() builds a new FactoryZ on every call and caches nothing.
 */
public class ProviderZ implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderZ(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryZ(null);
    }
}
