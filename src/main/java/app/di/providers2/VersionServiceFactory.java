/*
 * Provider that asks its injected Retrofit provider for an instance and returns a new proxy
 * implementing VersionService each time get() is called.
 */
package app.di.providers2;

import com.mirodex.melvolin.http.services.VersionService;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class VersionServiceFactory implements Provider {
   public final NetworkModule module;
   public final Provider<Retrofit> retrofitProvider;

   public VersionServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public Object get() {
      Retrofit retrofit = this.retrofitProvider.get();
      VersionService service = (VersionService) retrofit.create(VersionService.class);
      // Returned as Object since the class implements the raw Provider type, so callers cast to
      // VersionService.
      Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }
}
