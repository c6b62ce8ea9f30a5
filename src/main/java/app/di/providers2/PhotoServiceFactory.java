/*
 * Provider that pulls a Retrofit from its injected provider and returns a new proxy implementing
 * the frontend-package PhotoService on each get() call.
 */
package app.di.providers2;

import com.mirodex.melvolin.http.services.frontend.PhotoService;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class PhotoServiceFactory implements Provider {
   public final NetworkModule module;
   public final Provider<Retrofit> retrofitProvider;

   public PhotoServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public Object get() {
      Retrofit retrofit = this.retrofitProvider.get();
      PhotoService service = (PhotoService) retrofit.create(PhotoService.class);
      // Returned as Object because the class implements the raw Provider type, so callers cast it
      // to PhotoService.
      Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }
}
