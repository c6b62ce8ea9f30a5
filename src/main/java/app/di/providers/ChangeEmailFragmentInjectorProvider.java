package app.di.providers;

/**
 * get() builds a new FactoryQ0 on every call and caches nothing.
 */
public class ProviderQ0 implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderQ0(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryQ0(null);
    }
}
