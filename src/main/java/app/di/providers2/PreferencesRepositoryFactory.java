/*
 * Provider that builds a UserManagerImpl from AppPreferences and AnalyticsService, requesting each
 * from its injected provider once per get() call. A new instance is returned every time.
 */
package app.di.providers2;

import app.analytics.AnalyticsService;
import app.manager.UserManagerImpl;
import app.support.AppPreferences;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesRepositoryFactory implements Provider {
   public final ApplicationModule2 module;
   public final Provider<AppPreferences> preferencesProvider;
   public final Provider<AnalyticsService> analyticsDriverProvider;

   public PreferencesRepositoryFactory(ApplicationModule2 module, Provider<AppPreferences> preferencesProvider, Provider<AnalyticsService> analyticsDriverProvider) {
      this.module = module;
      this.preferencesProvider = preferencesProvider;
      this.analyticsDriverProvider = analyticsDriverProvider;
   }

   @Override
   public Object get() {
      // Preferences are requested before the analytics service, and if either provider throws, no
      // UserManagerImpl is built.
      AppPreferences preferences = this.preferencesProvider.get();
      AnalyticsService analyticsDriver = this.analyticsDriverProvider.get();
      UserManagerImpl preferencesRepository = new UserManagerImpl(preferences, analyticsDriver);
      // Returned as Object because the class implements the raw Provider type.
      Preconditions.checkNotNull(preferencesRepository, "Cannot return null from a non-@Nullable @Provides method");
      return preferencesRepository;
   }
}
