/*
 * Each get() builds a new DateFormatterImpl from the module's application; this provider caches
 * nothing.
 */
package app.di.providers2;

import app.support.DateFormatterImpl;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the DateFormatter from the application held by the module.
 */
public final class ConfigProvider implements Provider {
   public final ApplicationModule module;

   public ConfigProvider(ApplicationModule module) {
      this.module = module;
   }

   @Override
   public Object get() {
      DateFormatterImpl dateFormatter = new DateFormatterImpl(module.application);
      // The check never fails here, because the value comes straight from a constructor.
      return Preconditions.checkNotNull(dateFormatter, "Cannot return null from a non-@Nullable @Provides method");
   }
}
