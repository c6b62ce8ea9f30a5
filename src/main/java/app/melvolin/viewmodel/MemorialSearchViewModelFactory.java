/*
 * Creates a new MemorialSearchViewModel on each get() call from providers for the memorial
 * service, the executor and the analytics service. Each provider is asked for its value at call
 * time. Nothing is cached, so two calls give two independent view models.
 */
package app.melvolin.viewmodel;

import app.analytics.AnalyticsService;
import com.mirodex.melvolin.http.services.frontend.MemorialService;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class MemorialSearchViewModelFactory implements Provider {
   public final Provider<MemorialService> memorialServiceProvider;
   public final Provider<Executor> executorProvider;
   public final Provider<AnalyticsService> analyticsDriverProvider;

   /**
    * get() is the raw Provider method, so it returns Object, and callers cast it to
    * MemorialSearchViewModel before use.
    */
   @Override
   public Object get() {
      MemorialService service = this.memorialServiceProvider.get();
      Executor executor = this.executorProvider.get();
      AnalyticsService analyticsDriver = this.analyticsDriverProvider.get();
      return new MemorialSearchViewModel(service, executor, analyticsDriver);
   }

   public MemorialSearchViewModelFactory(Provider<MemorialService> memorialServiceProvider, Provider<Executor> executorProvider, Provider<AnalyticsService> analyticsDriverProvider) {
      this.memorialServiceProvider = memorialServiceProvider;
      this.executorProvider = executorProvider;
      this.analyticsDriverProvider = analyticsDriverProvider;
   }
}
