/*
 * Provider that asks the injected Retrofit provider for an instance on each get() and returns a
 * new proxy implementing FriendService.
 */
package app.di.providers2;

import com.mirodex.melvolin.http.services.frontend.FriendService;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class FriendServiceFactory implements Provider {
   public final NetworkModule module;
   public final Provider<Retrofit> retrofitProvider;

   public FriendServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public Object get() {
      Retrofit retrofit = this.retrofitProvider.get();
      // The proxy's HTTP calls use the base URL, client and converters configured on that Retrofit
      // instance.
      FriendService service = (FriendService) retrofit.create(FriendService.class);
      Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }
}
