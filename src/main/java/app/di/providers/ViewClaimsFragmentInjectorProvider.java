package app.di.providers;

/**
 * get() builds a new FactoryE0 on every call and caches nothing.
 */
public class ProviderE0 implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderE0(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryE0(null);
    }
}
