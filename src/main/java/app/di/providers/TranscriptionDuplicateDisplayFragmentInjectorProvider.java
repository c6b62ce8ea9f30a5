package app.di.providers;

/**
 * get() builds a new FactoryN0 on every call and caches nothing.
 */
public class ProviderN0 implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderN0(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryN0(null);
    }
}
