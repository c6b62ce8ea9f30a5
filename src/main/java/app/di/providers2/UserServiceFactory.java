/*
 * Provider that creates a Retrofit proxy for the services-package UserService, separate from the
 * frontend UserService made by FrontendUserServiceFactory. Each get() builds a new proxy.
 */
package app.di.providers2;

import com.mirodex.melvolin.http.services.UserService;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class UserServiceFactory implements Provider {
   public final NetworkModule module;
   public final Provider<Retrofit> retrofitProvider;

   public UserServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public Object get() {
      Retrofit retrofit = this.retrofitProvider.get();
      // create throws IllegalArgumentException if UserService is not an interface.
      UserService service = (UserService) retrofit.create(UserService.class);
      Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }
}
