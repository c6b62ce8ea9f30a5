package app.di.providers2;

import com.mirodex.melvolin.http.services.frontend.CemeteryService;

/**
 * Creates the frontend CemeteryService, distinct from the http.services one of the same simple
 * name.
 */
public final class FrontendCemeteryServiceFactory implements s.a.a {
   public final NetworkModule module;
   public final s.a.a<w.f0> retrofitProvider;

   public FrontendCemeteryServiceFactory(NetworkModule module, s.a.a<w.f0> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public Object get() {
      w.f0 retrofit = this.retrofitProvider.get();
      CemeteryService service = (CemeteryService) retrofit.b(CemeteryService.class);
      o.x.c0.s(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }
}
