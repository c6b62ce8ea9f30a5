package app.di.providers;

/**
 * get() builds a new FactoryH0 on every call and caches nothing.
 */
public class ProviderH0 implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderH0(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryH0(null);
    }
}
