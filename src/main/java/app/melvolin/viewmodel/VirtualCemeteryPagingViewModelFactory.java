/*
 * Builds a new VirtualCemeteryPagingViewModel on each get() call from the VirtualCemeteryService
 * and Executor providers, read at call time. Because it implements the raw Provider type, get()
 * returns Object and callers must cast it.
 */
package app.melvolin.viewmodel;

import com.mirodex.melvolin.http.services.frontend.VirtualCemeteryService;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class VirtualCemeteryPagingViewModelFactory implements Provider {
   public final Provider<VirtualCemeteryService> virtualCemeteryServiceProvider;
   public final Provider<Executor> executorProvider;

   @Override
   public Object get() {
      VirtualCemeteryService service = this.virtualCemeteryServiceProvider.get();
      Executor executor = this.executorProvider.get();
      return new VirtualCemeteryPagingViewModel(service, executor);
   }

   public VirtualCemeteryPagingViewModelFactory(Provider<VirtualCemeteryService> virtualCemeteryServiceProvider, Provider<Executor> executorProvider) {
      this.virtualCemeteryServiceProvider = virtualCemeteryServiceProvider;
      this.executorProvider = executorProvider;
   }
}
