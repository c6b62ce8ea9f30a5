package app.di.providers2;

import android.app.Application;

/**
 * Holds the application; the application, gson, executor and DateFormatter providers are built
 * from it.
 */
public final class ApplicationModule {
   public final Application application;

   public ApplicationModule(Application application) {
      this.application = application;
   }
}
