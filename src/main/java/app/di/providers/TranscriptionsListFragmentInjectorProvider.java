package app.di.providers;

/**
 * get() builds a new FactoryL0 on every call and caches nothing.
 */
public class ProviderL0 implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderL0(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryL0(null);
    }
}
