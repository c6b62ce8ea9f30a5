package app.di.providers2;

import android.app.Application;

import app.manager.LocaleRegionChecker;

/**
 * Builds a new LocaleRegionChecker from the application on every get(); nothing is cached here.
 */
public final class LocalStoreFactory implements s.a.a {
   public final ApplicationModule2 module;
   public final s.a.a<Application> applicationProvider;

   public LocalStoreFactory(ApplicationModule2 module, s.a.a<Application> applicationProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
   }

   @Override
   public Object get() {
      Application application = this.applicationProvider.get();
      LocaleRegionChecker localStore = new LocaleRegionChecker(application);
      o.x.c0.s(localStore, "Cannot return null from a non-@Nullable @Provides method");
      return localStore;
   }
}
