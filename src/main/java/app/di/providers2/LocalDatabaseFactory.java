/*
 * Provider that constructs a new LocationLiveDataProvider from the Application on each get() call,
 * taking the Application from its injected provider.
 */
package app.di.providers2;

import android.app.Application;

import app.location.LocationLiveDataProvider;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocalDatabaseFactory implements Provider {
   public final ApplicationModule2 module;
   public final Provider<Application> applicationProvider;

   public LocalDatabaseFactory(ApplicationModule2 module, Provider<Application> applicationProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
   }

   @Override
   public Object get() {
      Application application = this.applicationProvider.get();
      LocationLiveDataProvider localDatabase = new LocationLiveDataProvider(application);
      // checkNotNull throws NullPointerException with this message if given null, and otherwise
      // the new instance is returned as Object.
      Preconditions.checkNotNull(localDatabase, "Cannot return null from a non-@Nullable @Provides method");
      return localDatabase;
   }
}
