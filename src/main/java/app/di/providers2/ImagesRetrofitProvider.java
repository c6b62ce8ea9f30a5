package app.di.providers2;

import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The version-file stack; it takes the bare client builder, so no user credentials are sent.
 */
public final class ImagesRetrofitProvider extends RetrofitProvider {
   public ImagesRetrofitProvider(NetworkModule module, Provider<OkHttpClient.Builder> clientProvider, Provider<GsonConverterFactory> converterFactoryProvider) {
      super(module, () -> clientProvider.get().build(), converterFactoryProvider);
   }
}
