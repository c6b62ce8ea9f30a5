package app.di.providers2;

import com.mirodex.melvolin.http.services.frontend.VirtualCemeteryService;

/**
 * Each get() fetches retrofit and creates a VirtualCemeteryService from it; nothing is cached
 * here.
 */
public final class VirtualCemeteryServiceFactory implements s.a.a {
   public final NetworkModule module;
   public final s.a.a<w.f0> retrofitProvider;

   public VirtualCemeteryServiceFactory(NetworkModule module, s.a.a<w.f0> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public Object get() {
      w.f0 retrofit = this.retrofitProvider.get();
      VirtualCemeteryService service = (VirtualCemeteryService) retrofit.b(VirtualCemeteryService.class);
      o.x.c0.s(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }
}
