/*
 * Provider that turns the injected Retrofit into a proxy for the services-package CemeteryService,
 * a different interface from the frontend CemeteryService. Each get() creates a new proxy.
 */
package app.di.providers2;

import com.mirodex.melvolin.http.services.CemeteryService;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class CemeteryServiceFactory implements Provider {
   public final NetworkModule module;
   public final Provider<Retrofit> retrofitProvider;

   public CemeteryServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public Object get() {
      Retrofit retrofit = this.retrofitProvider.get();
      // create throws IllegalArgumentException if the class is not an interface.
      CemeteryService service = (CemeteryService) retrofit.create(CemeteryService.class);
      Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }
}
