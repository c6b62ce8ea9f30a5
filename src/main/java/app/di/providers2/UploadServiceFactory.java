/*
 * Provider that creates a Retrofit proxy for the services-package UploadService from the Retrofit
 * its injected provider returns, building a new proxy on each get() call.
 */
package app.di.providers2;

import com.mirodex.melvolin.http.services.UploadService;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class UploadServiceFactory implements Provider {
   public final NetworkModule module;
   public final Provider<Retrofit> retrofitProvider;

   public UploadServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public Object get() {
      Retrofit retrofit = this.retrofitProvider.get();
      UploadService service = (UploadService) retrofit.create(UploadService.class);
      // checkNotNull throws NullPointerException carrying this message if the value is null.
      Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }
}
