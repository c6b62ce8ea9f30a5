/*
 * Builds a new CemeteryDiscoveryResultsViewModel on each get() call from three injected providers:
 * the cemetery service, an executor and the analytics service. Each dependency is fetched from its
 * provider on every call, so whoever supplies the providers decides their scope.
 */
package app.melvolin.viewmodel;

import app.analytics.AnalyticsService;
import com.mirodex.melvolin.http.services.CemeteryService;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class CemeteryDiscoveryViewModelFactory implements Provider {
   public final Provider<CemeteryService> cemeteryServiceProvider;
   public final Provider<Executor> executorProvider;
   public final Provider<AnalyticsService> analyticsDriverProvider;

   /**
    * This implements the raw Provider type, so callers receive Object and must cast it to the view
    * model type.
    */
   @Override
   public Object get() {
      CemeteryService service = this.cemeteryServiceProvider.get();
      Executor executor = this.executorProvider.get();
      AnalyticsService analyticsDriver = this.analyticsDriverProvider.get();
      return new CemeteryDiscoveryResultsViewModel(service, executor, analyticsDriver);
   }

   public CemeteryDiscoveryViewModelFactory(Provider<CemeteryService> cemeteryServiceProvider, Provider<Executor> executorProvider, Provider<AnalyticsService> analyticsDriverProvider) {
      this.cemeteryServiceProvider = cemeteryServiceProvider;
      this.executorProvider = executorProvider;
      this.analyticsDriverProvider = analyticsDriverProvider;
   }
}
