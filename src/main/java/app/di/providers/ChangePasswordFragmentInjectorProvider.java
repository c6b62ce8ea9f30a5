package app.di.providers;

/**
 * get() builds a new FactoryH on every call and caches nothing.
 */
public class ProviderH implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderH(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryH(null);
    }
}
