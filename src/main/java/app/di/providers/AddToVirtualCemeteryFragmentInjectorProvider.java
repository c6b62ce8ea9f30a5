package app.di.providers;

/**
 * get() builds a new FactoryE on every call and caches nothing.
 */
public class ProviderE implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderE(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryE(null);
    }
}
