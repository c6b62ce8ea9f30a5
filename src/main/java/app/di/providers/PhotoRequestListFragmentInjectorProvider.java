package app.di.providers;

/**
 * get() builds a new FactoryO0 on every call and caches nothing.
 */
public class ProviderO0 implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderO0(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryO0(null);
    }
}
