package app.di.providers2;

/**
 * Has no fields; it is passed to each factory as its module.
 */
public final class NetworkModule {
   public NetworkModule() {
   }
}
