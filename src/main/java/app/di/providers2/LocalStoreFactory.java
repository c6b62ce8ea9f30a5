/*
 * Provider that constructs a new LocaleRegionChecker from the Application on every get(), with no
 * other inputs.
 */
package app.di.providers2;

import android.app.Application;

import app.manager.LocaleRegionChecker;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocalStoreFactory implements Provider {
   public final ApplicationModule2 module;
   public final Provider<Application> applicationProvider;

   public LocalStoreFactory(ApplicationModule2 module, Provider<Application> applicationProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
   }

   @Override
   public Object get() {
      Application application = this.applicationProvider.get();
      LocaleRegionChecker localStore = new LocaleRegionChecker(application);
      // get() returns Object because the class implements the raw Provider type, so callers must
      // cast the result to LocaleRegionChecker.
      Preconditions.checkNotNull(localStore, "Cannot return null from a non-@Nullable @Provides method");
      return localStore;
   }
}
