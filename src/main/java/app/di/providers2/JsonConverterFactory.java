/*
 * Provider that builds a Retrofit Gson converter whose Gson uses custom adapters for primitive
 * boolean, int and double and for PhotoRequestStatus. Bodies converted through it follow those
 * adapters instead of Gson's defaults, while PlainGsonConverterFactory gives the variant without
 * them.
 */
package app.di.providers2;

import com.mirodex.melvolin.http.serialization.BooleanTypeAdapter;
import com.mirodex.melvolin.http.serialization.DoubleTypeAdapter;
import com.mirodex.melvolin.http.serialization.IntegerTypeAdapter;
import com.mirodex.melvolin.http.serialization.PhotoRequestStatusAdapter;
import com.mirodex.melvolin.model.PhotoRequestStatus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.converter.gson.GsonConverterFactory;

public final class JsonConverterFactory implements Provider {
   public final NetworkModule module;

   public JsonConverterFactory(NetworkModule module) {
      this.module = module;
   }

   @Override
   public Object get() {
      GsonBuilder builder = new GsonBuilder();
      // Keyed by boolean.class, so the adapter matches only primitive boolean fields and Boolean
      // wrapper fields keep Gson's built-in handling; the same holds for int and double below.
      builder.registerTypeAdapter(boolean.class, new BooleanTypeAdapter());
      builder.registerTypeAdapter(boolean.class, new BooleanTypeAdapter());
      builder.registerTypeAdapter(int.class, new IntegerTypeAdapter());
      builder.registerTypeAdapter(int.class, new IntegerTypeAdapter());
      builder.registerTypeAdapter(double.class, new DoubleTypeAdapter());
      builder.registerTypeAdapter(double.class, new DoubleTypeAdapter());
      builder.registerTypeAdapter(PhotoRequestStatus.class, new PhotoRequestStatusAdapter());
      // The built Gson is immutable, so every adapter must be registered on the builder before
      // this call.
      Gson gson = builder.create();
      GsonConverterFactory jsonConverter = GsonConverterFactory.create(gson);
      Preconditions.checkNotNull(jsonConverter, "Cannot return null from a non-@Nullable @Provides method");
      return jsonConverter;
   }
}
