package app.di.providers;

/**
 * get() builds a new FactoryO on every call and caches nothing.
 */
public class ProviderO implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderO(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryO(null);
    }
}
