package app.di.providers;

/**
 * get() builds a new FactoryG0 on every call and caches nothing.
 */
public class ProviderG0 implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderG0(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryG0(null);
    }
}
