package app.di.providers;

/**
 * get() builds a new FactoryM0 on every call and caches nothing.
 */
public class ProviderM0 implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderM0(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryM0(null);
    }
}
