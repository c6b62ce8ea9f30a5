/*
 * Provider that creates a Retrofit proxy for the frontend-package VirtualCemeteryService, an
 * interface distinct from both CemeteryService types. It builds a new proxy from the injected
 * Retrofit on each get() call.
 */
package app.di.providers2;

import com.mirodex.melvolin.http.services.frontend.VirtualCemeteryService;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class VirtualCemeteryServiceFactory implements Provider {
   public final NetworkModule module;
   public final Provider<Retrofit> retrofitProvider;

   public VirtualCemeteryServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public Object get() {
      Retrofit retrofit = this.retrofitProvider.get();
      // The proxy's requests use the base URL, OkHttp client and converters configured on that
      // Retrofit.
      VirtualCemeteryService service = (VirtualCemeteryService) retrofit.create(VirtualCemeteryService.class);
      Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }
}
