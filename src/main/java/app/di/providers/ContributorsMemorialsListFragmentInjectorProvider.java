package app.di.providers;

/**
 * get() builds a new FactoryJ on every call and caches nothing.
 */
public class ProviderJ implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderJ(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryJ(null);
    }
}
