package app.di.providers;

/**
 * get() builds a new FactoryM on every call and caches nothing.
 */
public class ProviderM implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderM(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryM(null);
    }
}
