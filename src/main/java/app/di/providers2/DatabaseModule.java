package app.di.providers2;

/**
 * Has no fields; it is passed to the database factory and the four DAO factories as their module.
 */
public final class DatabaseModule {
   public DatabaseModule() {
   }
}
