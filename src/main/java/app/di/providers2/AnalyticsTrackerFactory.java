/*
 * Provider that builds a PictureStorageImpl from the Application and the AnalyticsService it pulls
 * from two injected providers. Each get() call asks both providers once and constructs a new
 * instance.
 */
package app.di.providers2;

import android.app.Application;

import app.analytics.AnalyticsService;
import app.support.PictureStorageImpl;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Provider {
   public final AnalyticsModule module;
   public final Provider<Application> applicationProvider;
   public final Provider<AnalyticsService> analyticsDriverProvider;

   public AnalyticsTrackerFactory(AnalyticsModule module, Provider<Application> applicationProvider, Provider<AnalyticsService> analyticsDriverProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
      this.analyticsDriverProvider = analyticsDriverProvider;
   }

   @Override
   public Object get() {
      // Dependencies are requested in constructor order, and if either provider throws, nothing is
      // constructed.
      Application application = this.applicationProvider.get();
      AnalyticsService analyticsDriver = this.analyticsDriverProvider.get();
      PictureStorageImpl analyticsTracker = new PictureStorageImpl(application, analyticsDriver);
      // checkNotNull throws NullPointerException carrying this message if the value is null.
      Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable @Provides method");
      return analyticsTracker;
   }
}
