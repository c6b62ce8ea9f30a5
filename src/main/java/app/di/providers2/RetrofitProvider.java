/*
 * Each get() builds a new Retrofit from module.baseUrl, module.mainThread as callback executor,
 * and the client and converter factory fetched from the providers at that moment. Subclasses only
 * change those providers; ImagesRetrofitProvider wraps a builder provider in a lambda that builds
 * a new OkHttpClient per call.
 */
package app.di.providers2;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The frontend REST stack (user-auth client, converter with the "Y"/"N" adapters); the other stacks extend it
 * with their own client and converter.
 */
public class RetrofitProvider implements Provider {
   public final NetworkModule module;
   public final Provider<OkHttpClient> clientProvider;
   public final Provider<GsonConverterFactory> converterFactoryProvider;

   public RetrofitProvider(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<GsonConverterFactory> converterFactoryProvider) {
      this.module = module;
      this.clientProvider = clientProvider;
      this.converterFactoryProvider = converterFactoryProvider;
   }

   @Override
   public Object get() {
      // baseUrl() rejects a URL whose path does not end in a slash, and callbacks of enqueued
      // calls run on module.mainThread.
      Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(module.baseUrl)
            .callbackExecutor(module.mainThread)
            .client(clientProvider.get())
            .addConverterFactory(converterFactoryProvider.get())
            .build();
      return Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
   }
}
