/*
 * Provider that creates a Retrofit proxy for the frontend-package MemorialService on each get()
 * call. This is the type MemorialRepositoryFactory takes as its frontend service.
 */
package app.di.providers2;

import com.mirodex.melvolin.http.services.frontend.MemorialService;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class MemorialServiceFactory implements Provider {
   public final NetworkModule module;
   public final Provider<Retrofit> retrofitProvider;

   public MemorialServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public Object get() {
      Retrofit retrofit = this.retrofitProvider.get();
      // create throws IllegalArgumentException if MemorialService is not an interface, and calls
      // on the proxy use the Retrofit instance's base URL and converters.
      MemorialService service = (MemorialService) retrofit.create(MemorialService.class);
      Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }
}
