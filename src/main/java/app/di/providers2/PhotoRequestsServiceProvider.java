/*
 * Builds the PhotoRequestsService with Retrofit.create, which returns a proxy whose methods become
 * HTTP calls described by the interface's annotations, sent through that Retrofit's base URL,
 * client and converter. Which Retrofit stack is used depends on what retrofitProvider is bound to,
 * not on this class.
 */
package app.di.providers2;

import com.mirodex.melvolin.http.services.frontend.PhotoRequestsService;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Each get() fetches retrofit and creates a PhotoRequestsService from it; nothing is cached here.
 */
public final class PhotoRequestsServiceProvider implements Provider {
   public final NetworkModule module;
   public final Provider<Retrofit> retrofitProvider;

   public PhotoRequestsServiceProvider(NetworkModule module, Provider<Retrofit> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public Object get() {
      PhotoRequestsService service = retrofitProvider.get().create(PhotoRequestsService.class);
      return Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
   }
}
