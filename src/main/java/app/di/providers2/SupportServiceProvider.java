/*
 * Every get() asks retrofitProvider for a Retrofit and builds a fresh SupportService proxy from
 * it. The service's calls then share that Retrofit's client, converter and callback executor.
 */
package app.di.providers2;

import com.mirodex.melvolin.http.services.SupportService;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Each get() fetches retrofit and creates a SupportService from it; nothing is cached here.
 */
public final class SupportServiceProvider implements Provider {
   public final NetworkModule module;
   public final Provider<Retrofit> retrofitProvider;

   public SupportServiceProvider(NetworkModule module, Provider<Retrofit> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public Object get() {
      SupportService service = retrofitProvider.get().create(SupportService.class);
      return Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
   }
}
