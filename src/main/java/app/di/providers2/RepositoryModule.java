package app.di.providers2;

/**
 * Has no fields; it is passed to PreferenceStoreProvider as its module.
 */
public final class RepositoryModule {
   public RepositoryModule() {
   }
}
