package app.di.providers;

/**
 * get() builds a new FactoryP on every call and caches nothing.
 */
public class ProviderP implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderP(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryP(null);
    }
}
