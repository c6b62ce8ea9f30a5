package app.di.providers2;

import app.analytics.AnalyticsService;
import app.manager.UserManagerImpl;
import app.support.AppPreferences;

/**
 * Builds a new UserManagerImpl from preferences and analyticsDriver on every get(); any single
 * shared instance must come from scoping elsewhere.
 */
public final class PreferencesRepositoryFactory implements s.a.a {
   public final ApplicationModule2 module;
   public final s.a.a<AppPreferences> preferencesProvider;
   public final s.a.a<AnalyticsService> analyticsDriverProvider;

   public PreferencesRepositoryFactory(ApplicationModule2 module, s.a.a<AppPreferences> preferencesProvider, s.a.a<AnalyticsService> analyticsDriverProvider) {
      this.module = module;
      this.preferencesProvider = preferencesProvider;
      this.analyticsDriverProvider = analyticsDriverProvider;
   }

   @Override
   public Object get() {
      AppPreferences preferences = this.preferencesProvider.get();
      AnalyticsService analyticsDriver = this.analyticsDriverProvider.get();
      UserManagerImpl preferencesRepository = new UserManagerImpl(preferences, analyticsDriver);
      o.x.c0.s(preferencesRepository, "Cannot return null from a non-@Nullable @Provides method");
      return preferencesRepository;
   }
}
