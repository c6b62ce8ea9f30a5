/*
 * Retrofit.create makes a new S3UploadService proxy on every get(), so its requests use whichever
 * Retrofit retrofitProvider supplies, with that stack's base URL, client and converter. A null
 * would trip Dagger's check and throw NullPointerException.
 */
package app.di.providers2;

import com.mirodex.melvolin.http.services.S3UploadService;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Each get() fetches retrofit and creates a S3UploadService from it; nothing is cached here.
 */
public final class S3UploadServiceProvider implements Provider {
   public final NetworkModule module;
   public final Provider<Retrofit> retrofitProvider;

   public S3UploadServiceProvider(NetworkModule module, Provider<Retrofit> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public Object get() {
      S3UploadService service = retrofitProvider.get().create(S3UploadService.class);
      return Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
   }
}
