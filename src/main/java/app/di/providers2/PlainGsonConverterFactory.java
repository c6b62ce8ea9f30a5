/*
 * Provider that returns a Retrofit Gson converter backed by a default Gson with no custom
 * adapters, unlike JsonConverterFactory. Each get() builds a new Gson and converter.
 */
package app.di.providers2;

import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.converter.gson.GsonConverterFactory;

public final class PlainGsonConverterFactory implements Provider {
   public final NetworkModule module;

   public PlainGsonConverterFactory(NetworkModule module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // With no registered adapters, booleans, numbers and enums decode by Gson's standard rules.
      Gson gson = new Gson();
      GsonConverterFactory plainGsonConverter = GsonConverterFactory.create(gson);
      Preconditions.checkNotNull(plainGsonConverter, "Cannot return null from a non-@Nullable @Provides method");
      return plainGsonConverter;
   }
}
