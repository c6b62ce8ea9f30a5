package app.di.providers2;

/**
 * Has no fields; it is passed to LocalStoreProvider as its module.
 */
public final class AppModule {
   public AppModule() {
   }
}
