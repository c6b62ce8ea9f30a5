package app.di.providers2;

import android.app.Application;

import app.location.LocationLiveDataProvider;

/**
 * Builds a new LocationLiveDataProvider from the application on every get(); nothing is cached
 * here.
 */
public final class LocalDatabaseFactory implements s.a.a {
   public final ApplicationModule2 module;
   public final s.a.a<Application> applicationProvider;

   public LocalDatabaseFactory(ApplicationModule2 module, s.a.a<Application> applicationProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
   }

   @Override
   public Object get() {
      Application application = this.applicationProvider.get();
      LocationLiveDataProvider localDatabase = new LocationLiveDataProvider(application);
      o.x.c0.s(localDatabase, "Cannot return null from a non-@Nullable @Provides method");
      return localDatabase;
   }
}
