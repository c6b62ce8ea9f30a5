package app.di.providers2;

public final class LoggingInterceptorFactory implements s.a.a {
   public final NetworkModule module;

   public LoggingInterceptorFactory(NetworkModule module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Default logger, basic log level
      u.p0.a loggingInterceptor = new u.p0.a(null, 1);
      // Set after construction, so this level replaces whatever level the constructor set.
      loggingInterceptor.c = u.p0.a.a_2.BASIC;
      o.x.c0.s(loggingInterceptor, "Cannot return null from a non-@Nullable @Provides method");
      return loggingInterceptor;
   }
}
