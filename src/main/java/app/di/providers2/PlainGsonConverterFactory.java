package app.di.providers2;

/**
 * Wraps a gson with no custom adapters, unlike JsonConverterFactory.
 */
public final class PlainGsonConverterFactory implements s.a.a {
   public final NetworkModule module;

   public PlainGsonConverterFactory(NetworkModule module) {
      this.module = module;
   }

   @Override
   public Object get() {
      g.d.c.k gson = new g.d.c.k();
      w.k0.a.a plainGsonConverter = new w.k0.a.a(gson);
      o.x.c0.s(plainGsonConverter, "Cannot return null from a non-@Nullable @Provides method");
      return plainGsonConverter;
   }
}
