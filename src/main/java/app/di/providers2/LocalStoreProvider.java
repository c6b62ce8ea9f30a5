/*
 * A new EmbraceAnalytics is built on every get(), from the Application and AppPreferences fetched
 * from their providers at that moment, and nothing is cached in this class. The result then goes
 * through Dagger's non-null check, which throws NullPointerException with the shown message on
 * null.
 */
package app.di.providers2;

import android.app.Application;
import app.analytics.EmbraceAnalytics;
import app.support.AppPreferences;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the AnalyticsService from the application and the preferences.
 */
public final class LocalStoreProvider implements Provider {
   public final AppModule module;
   public final Provider<Application> applicationProvider;
   public final Provider<AppPreferences> preferencesProvider;

   public LocalStoreProvider(AppModule module, Provider<Application> applicationProvider, Provider<AppPreferences> preferencesProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
      this.preferencesProvider = preferencesProvider;
   }

   @Override
   public Object get() {
      EmbraceAnalytics analytics = new EmbraceAnalytics(applicationProvider.get(), preferencesProvider.get());
      return Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable @Provides method");
   }
}
