package app.di.providers2;

import com.mirodex.melvolin.http.services.frontend.FriendService;

/**
 * Each get() fetches retrofit and creates a FriendService from it; nothing is cached here.
 */
public final class FriendServiceFactory implements s.a.a {
   public final NetworkModule module;
   public final s.a.a<w.f0> retrofitProvider;

   public FriendServiceFactory(NetworkModule module, s.a.a<w.f0> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public Object get() {
      w.f0 retrofit = this.retrofitProvider.get();
      FriendService service = (FriendService) retrofit.b(FriendService.class);
      o.x.c0.s(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }
}
