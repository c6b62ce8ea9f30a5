package app.di.providers2;

import com.mirodex.melvolin.http.services.frontend.TranscriptionService;

/**
 * Each get() fetches retrofit and creates a TranscriptionService from it; nothing is cached here.
 */
public final class TranscriptionServiceFactory implements s.a.a {
   public final NetworkModule module;
   public final s.a.a<w.f0> retrofitProvider;

   public TranscriptionServiceFactory(NetworkModule module, s.a.a<w.f0> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public Object get() {
      w.f0 retrofit = this.retrofitProvider.get();
      TranscriptionService service = (TranscriptionService) retrofit.b(TranscriptionService.class);
      o.x.c0.s(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }
}
