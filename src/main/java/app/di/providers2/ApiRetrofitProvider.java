/*
 * A RetrofitProvider subclass that adds no behaviour of its own; its constructor forwards the
 * module and both providers to the superclass.
 */
package app.di.providers2;

import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The transcription stack (session client, plain converter).
 */
public final class ApiRetrofitProvider extends RetrofitProvider {
   public ApiRetrofitProvider(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<GsonConverterFactory> converterFactoryProvider) {
      super(module, clientProvider, converterFactoryProvider);
   }
}
