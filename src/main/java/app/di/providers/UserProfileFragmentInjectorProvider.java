package app.di.providers;

/**
 * get() builds a new FactoryD0 on every call and caches nothing.
 */
public class ProviderD0 implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderD0(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryD0(null);
    }
}
