/*
 * Provider that builds a CemeteryManagerImpl from the Application and the frontend-package
 * CemeteryService. It asks each injected provider once per get() call and returns a new instance
 * every time.
 */
package app.di.providers2;

import android.app.Application;

import app.manager.CemeteryManagerImpl;
import com.mirodex.melvolin.http.services.frontend.CemeteryService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CemeteryRepositoryFactory implements Provider {
   public final ApplicationModule2 module;
   public final Provider<Application> applicationProvider;
   public final Provider<CemeteryService> cemeteryServiceProvider;

   public CemeteryRepositoryFactory(ApplicationModule2 module, Provider<Application> applicationProvider, Provider<CemeteryService> cemeteryServiceProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
      this.cemeteryServiceProvider = cemeteryServiceProvider;
   }

   @Override
   public Object get() {
      Application application = this.applicationProvider.get();
      // This is the frontend-package CemeteryService, the type FrontendCemeteryServiceFactory
      // creates, not the same-named type CemeteryServiceFactory creates.
      CemeteryService frontendCemeteryService = this.cemeteryServiceProvider.get();
      CemeteryManagerImpl cemeteryManagerImpl = new CemeteryManagerImpl(application, frontendCemeteryService);
      // Throws NullPointerException with this message on a null value.
      Preconditions.checkNotNull(cemeteryManagerImpl, "Cannot return null from a non-@Nullable @Provides method");
      return cemeteryManagerImpl;
   }
}
