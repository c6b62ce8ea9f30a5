package app.di.providers2;

import com.mirodex.melvolin.http.serialization.BooleanTypeAdapter;
import com.mirodex.melvolin.http.serialization.DoubleTypeAdapter;
import com.mirodex.melvolin.http.serialization.IntegerTypeAdapter;
import com.mirodex.melvolin.http.serialization.PhotoRequestStatusAdapter;
import com.mirodex.melvolin.model.PhotoRequestStatus;

public final class JsonConverterFactory implements s.a.a {
   public final NetworkModule module;

   public JsonConverterFactory(NetworkModule module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Adapters are keyed on the primitive class literals boolean.class, int.class and
      // double.class, which are distinct from Boolean.class, Integer.class and Double.class.
      g.d.c.l builder = new g.d.c.l();
      builder.b(boolean.class, new BooleanTypeAdapter());
      builder.b(boolean.class, new BooleanTypeAdapter());
      builder.b(int.class, new IntegerTypeAdapter());
      builder.b(int.class, new IntegerTypeAdapter());
      builder.b(double.class, new DoubleTypeAdapter());
      builder.b(double.class, new DoubleTypeAdapter());
      // PhotoRequestStatus gets its own adapter; PlainGsonConverterFactory registers none.
      builder.b(PhotoRequestStatus.class, new PhotoRequestStatusAdapter());
      g.d.c.k gson = builder.a();
      w.k0.a.a jsonConverter = new w.k0.a.a(gson);
      o.x.c0.s(jsonConverter, "Cannot return null from a non-@Nullable @Provides method");
      return jsonConverter;
   }
}
