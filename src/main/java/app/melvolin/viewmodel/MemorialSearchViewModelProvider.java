/*
 * Takes providers for the memorial service, an executor and the analytics service, and on each
 * get() call builds a MemorialViewModel from them.
 */
package app.melvolin.viewmodel;

import app.analytics.AnalyticsService;
import com.mirodex.melvolin.http.services.frontend.MemorialService;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class MemorialSearchViewModelProvider implements Provider {
   public final Provider<MemorialService> memorialServiceProvider;
   public final Provider<Executor> executorProvider;
   public final Provider<AnalyticsService> analyticsDriverProvider;

   public MemorialSearchViewModelProvider(Provider<MemorialService> memorialServiceProvider, Provider<Executor> executorProvider, Provider<AnalyticsService> analyticsDriverProvider) {
      this.memorialServiceProvider = memorialServiceProvider;
      this.executorProvider = executorProvider;
      this.analyticsDriverProvider = analyticsDriverProvider;
   }

   @Override
   public Object get() {
      // The three providers are read at call time in argument order: service, executor, analytics.
      // A new instance is returned each time as Object.
      return new MemorialViewModel(this.memorialServiceProvider.get(), this.executorProvider.get(), this.analyticsDriverProvider.get());
   }
}
