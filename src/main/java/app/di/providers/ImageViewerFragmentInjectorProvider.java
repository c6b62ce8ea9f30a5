package app.di.providers;

/**
 * get() builds a new FactoryS on every call and caches nothing.
 */
public class ProviderS implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderS(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryS(null);
    }
}
