/*
 * Provider that creates a Retrofit proxy for the frontend-package TranscriptionService, requesting
 * the Retrofit from its injected provider on each get() call.
 */
package app.di.providers2;

import com.mirodex.melvolin.http.services.frontend.TranscriptionService;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class TranscriptionServiceFactory implements Provider {
   public final NetworkModule module;
   public final Provider<Retrofit> retrofitProvider;

   public TranscriptionServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public Object get() {
      Retrofit retrofit = this.retrofitProvider.get();
      // Unless eager validation is enabled, Retrofit checks each method's annotations only when
      // that method is first invoked.
      TranscriptionService service = (TranscriptionService) retrofit.create(TranscriptionService.class);
      Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }
}
