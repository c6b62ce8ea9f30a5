/*
 * Hands out the Application already stored in the ApplicationModule rather than creating one.
 */
package app.di.providers2;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Returns the application held by the module.
 */
public final class ApplicationProvider implements Provider {
   public final ApplicationModule module;

   public ApplicationProvider(ApplicationModule module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // checkNotNull throws a NullPointerException with this message if the module holds null.
      return Preconditions.checkNotNull(module.application, "Cannot return null from a non-@Nullable @Provides method");
   }
}
