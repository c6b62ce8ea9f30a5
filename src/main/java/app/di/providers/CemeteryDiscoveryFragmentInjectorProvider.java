package app.di.providers;

/**
 * get() builds a new FactoryJ0 on every call and caches nothing.
 */
public class ProviderJ0 implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderJ0(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryJ0(null);
    }
}
