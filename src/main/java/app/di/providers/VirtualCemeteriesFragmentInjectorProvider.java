package app.di.providers;

/**
 * get() builds a new FactoryF0 on every call and caches nothing.
 */
public class ProviderF0 implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderF0(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryF0(null);
    }
}
