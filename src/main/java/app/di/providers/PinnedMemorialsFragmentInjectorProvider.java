package app.di.providers;

/**
 * get() builds a new FactoryS0 on every call and caches nothing.
 */
public class ProviderS0 implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderS0(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryS0(null);
    }
}
