package app.di.providers2;

import android.app.Application;

import app.analytics.AnalyticsService;
import app.support.PictureStorageImpl;

/**
 * Every get() queries the application and analyticsDriver providers in that order and builds a new
 * PictureStorageImpl from them; nothing is cached here.
 */
public final class AnalyticsTrackerFactory implements s.a.a {
   public final AnalyticsModule module;
   public final s.a.a<Application> applicationProvider;
   public final s.a.a<AnalyticsService> analyticsDriverProvider;

   public AnalyticsTrackerFactory(AnalyticsModule module, s.a.a<Application> applicationProvider, s.a.a<AnalyticsService> analyticsDriverProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
      this.analyticsDriverProvider = analyticsDriverProvider;
   }

   @Override
   public Object get() {
      Application application = this.applicationProvider.get();
      AnalyticsService analyticsDriver = this.analyticsDriverProvider.get();
      PictureStorageImpl analyticsTracker = new PictureStorageImpl(application, analyticsDriver);
      o.x.c0.s(analyticsTracker, "Cannot return null from a non-@Nullable @Provides method");
      return analyticsTracker;
   }
}
