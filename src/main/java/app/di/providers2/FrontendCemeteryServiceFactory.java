/*
 * Provider that creates a Retrofit proxy for the frontend-package CemeteryService, the type
 * CemeteryRepositoryFactory consumes. It is a different interface from the one
 * CemeteryServiceFactory builds, despite the shared simple name.
 */
package app.di.providers2;

import com.mirodex.melvolin.http.services.frontend.CemeteryService;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class FrontendCemeteryServiceFactory implements Provider {
   public final NetworkModule module;
   public final Provider<Retrofit> retrofitProvider;

   public FrontendCemeteryServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public Object get() {
      Retrofit retrofit = this.retrofitProvider.get();
      // Each get() call builds a fresh proxy from whatever Retrofit the provider returns.
      CemeteryService service = (CemeteryService) retrofit.create(CemeteryService.class);
      Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }
}
