package app.di.providers2;

import com.mirodex.melvolin.http.services.UserService;

/**
 * Creates the http.services UserService, not the frontend one; a new call to retrofit happens on
 * every get().
 */
public final class UserServiceFactory implements s.a.a {
   public final NetworkModule module;
   public final s.a.a<w.f0> retrofitProvider;

   public UserServiceFactory(NetworkModule module, s.a.a<w.f0> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public Object get() {
      w.f0 retrofit = this.retrofitProvider.get();
      UserService service = (UserService) retrofit.b(UserService.class);
      o.x.c0.s(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }
}
