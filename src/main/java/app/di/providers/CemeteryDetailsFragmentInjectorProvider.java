package app.di.providers;

/**
 * get() builds a new FactoryG on every call and caches nothing.
 */
public class ProviderG implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderG(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryG(null);
    }
}
