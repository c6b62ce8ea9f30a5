/*
 * Passes its client and converter providers unchanged to RetrofitProvider, so base URL, callback
 * executor and build steps all come from there.
 */
package app.di.providers2;

import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The old cgi-bin/api.cgi stack (token client).
 */
public final class OldRetrofitProvider extends RetrofitProvider {
   public OldRetrofitProvider(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<GsonConverterFactory> converterFactoryProvider) {
      super(module, clientProvider, converterFactoryProvider);
   }
}
