/*
 * Adds nothing to RetrofitProvider: the client and converter providers go straight to the base
 * constructor, whose get() builds the Retrofit.
 */
package app.di.providers2;

import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The virtual-cemetery stack (user-auth client, plain converter).
 */
public final class MainRetrofitProvider extends RetrofitProvider {
   public MainRetrofitProvider(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<GsonConverterFactory> converterFactoryProvider) {
      super(module, clientProvider, converterFactoryProvider);
   }
}
