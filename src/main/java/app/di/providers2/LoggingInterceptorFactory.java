/*
 * Provider that returns a new OkHttp HttpLoggingInterceptor on each get(), writing through the
 * library's default logger. The level is set before the interceptor is handed out.
 */
package app.di.providers2;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Provider {
   public final NetworkModule module;

   public LoggingInterceptorFactory(NetworkModule module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Default logger, basic log level
      HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
      // BASIC logs only the request and response lines, with no headers or bodies.
      loggingInterceptor.level(HttpLoggingInterceptor.Level.BASIC);
      Preconditions.checkNotNull(loggingInterceptor, "Cannot return null from a non-@Nullable @Provides method");
      return loggingInterceptor;
   }
}
