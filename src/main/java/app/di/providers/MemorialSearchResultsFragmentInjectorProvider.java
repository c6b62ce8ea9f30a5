package app.di.providers;

/**
 * get() builds a new FactoryW on every call and caches nothing.
 */
public class ProviderW implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderW(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryW(null);
    }
}
