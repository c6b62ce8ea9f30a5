/*
 * Provider that builds a MemorialManagerImpl from the Application and two distinct service
 * interfaces that share the simple name MemorialService. One comes from the services package and
 * one from the frontend package. Each is obtained from its own injected provider on every get()
 * call.
 */
package app.di.providers2;

import android.app.Application;

import app.manager.MemorialManagerImpl;
import com.mirodex.melvolin.http.services.MemorialService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MemorialRepositoryFactory implements Provider {
   public final ApplicationModule2 module;
   public final Provider<Application> applicationProvider;
   public final Provider<MemorialService> memorialServiceProvider;
   /**
    * Written fully qualified because Java allows only one import per simple name, and the
    * services-package MemorialService is already imported.
    */
   public final Provider<com.mirodex.melvolin.http.services.frontend.MemorialService> frontendMemorialServiceProvider;

   public MemorialRepositoryFactory(ApplicationModule2 module, Provider<Application> applicationProvider, Provider<MemorialService> memorialServiceProvider, Provider<com.mirodex.melvolin.http.services.frontend.MemorialService> frontendMemorialServiceProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
      this.memorialServiceProvider = memorialServiceProvider;
      this.frontendMemorialServiceProvider = frontendMemorialServiceProvider;
   }

   @Override
   public Object get() {
      Application application = this.applicationProvider.get();
      MemorialService memorialService = this.memorialServiceProvider.get();
      com.mirodex.melvolin.http.services.frontend.MemorialService frontendMemorialService = this.frontendMemorialServiceProvider.get();
      // Arguments follow the constructor's order, and because the two services are different
      // types, swapping them fails to compile.
      MemorialManagerImpl memorialRepository = new MemorialManagerImpl(application, memorialService, frontendMemorialService);
      Preconditions.checkNotNull(memorialRepository, "Cannot return null from a non-@Nullable @Provides method");
      return memorialRepository;
   }
}
