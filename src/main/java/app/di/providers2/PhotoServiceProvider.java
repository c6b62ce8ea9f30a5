/*
 * Retrofit.create turns the PhotoService interface into a proxy whose annotated methods become
 * requests on the given Retrofit's base URL, client and converter. Every get() produces a new
 * proxy, even when retrofitProvider hands back the same Retrofit.
 */
package app.di.providers2;

import com.mirodex.melvolin.http.services.PhotoService;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Each get() fetches retrofit and creates a PhotoService from it; nothing is cached here.
 */
public final class PhotoServiceProvider implements Provider {
   public final NetworkModule module;
   public final Provider<Retrofit> retrofitProvider;

   public PhotoServiceProvider(NetworkModule module, Provider<Retrofit> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public Object get() {
      PhotoService service = retrofitProvider.get().create(PhotoService.class);
      return Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
   }
}
