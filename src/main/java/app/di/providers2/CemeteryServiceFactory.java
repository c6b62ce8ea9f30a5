package app.di.providers2;

import com.mirodex.melvolin.http.services.CemeteryService;

/**
 * Creates the http.services CemeteryService, not the frontend one; retrofit is fetched on every
 * get().
 */
public final class CemeteryServiceFactory implements s.a.a {
   public final NetworkModule module;
   public final s.a.a<w.f0> retrofitProvider;

   public CemeteryServiceFactory(NetworkModule module, s.a.a<w.f0> retrofitProvider) {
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
