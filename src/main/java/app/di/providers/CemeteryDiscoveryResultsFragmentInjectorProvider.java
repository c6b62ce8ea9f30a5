package app.di.providers;

/**
 * get() builds a new FactoryK0 on every call and caches nothing.
 */
public class ProviderK0 implements s.a.a<Object> {
    public final AppComponentImpl component;

    public ProviderK0(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FactoryK0(null);
    }
}
