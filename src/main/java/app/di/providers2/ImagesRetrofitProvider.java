package app.di.providers2;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The version-file stack; it takes the bare client builder, so no user credentials are sent.
 */
public final class ImagesRetrofitProvider implements Provider {
   public final NetworkModule module;
   public final Provider<OkHttpClient.Builder> clientProvider;
   public final Provider<GsonConverterFactory> converterFactoryProvider;

   public ImagesRetrofitProvider(NetworkModule module, Provider<OkHttpClient.Builder> clientProvider, Provider<GsonConverterFactory> converterFactoryProvider) {
      this.module = module;
      this.clientProvider = clientProvider;
      this.converterFactoryProvider = converterFactoryProvider;
   }

   @Override
   public Object get() {
      Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(module.baseUrl)
            .callbackExecutor(module.mainThread)
            .client(clientProvider.get().build())
            .addConverterFactory(converterFactoryProvider.get())
            .build();
      return Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
   }
}
