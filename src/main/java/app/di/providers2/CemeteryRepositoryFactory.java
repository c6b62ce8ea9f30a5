package app.di.providers2;

import android.app.Application;

import app.manager.CemeteryManagerImpl;
import com.mirodex.melvolin.http.services.frontend.CemeteryService;

/**
 * Builds a new CemeteryManagerImpl on every get(). It uses the frontend CemeteryService, not the
 * http.services type of the same simple name.
 */
public final class CemeteryRepositoryFactory implements s.a.a {
   public final ApplicationModule2 module;
   public final s.a.a<Application> applicationProvider;
   public final s.a.a<CemeteryService> cemeteryServiceProvider;

   public CemeteryRepositoryFactory(ApplicationModule2 module, s.a.a<Application> applicationProvider, s.a.a<CemeteryService> cemeteryServiceProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
      this.cemeteryServiceProvider = cemeteryServiceProvider;
   }

   @Override
   public Object get() {
      Application application = this.applicationProvider.get();
      CemeteryService frontendCemeteryService = this.cemeteryServiceProvider.get();
      CemeteryManagerImpl cemeteryManagerImpl = new CemeteryManagerImpl(application, frontendCemeteryService);
      o.x.c0.s(cemeteryManagerImpl, "Cannot return null from a non-@Nullable @Provides method");
      return cemeteryManagerImpl;
   }
}
