/*
 * Creates a new VirtualCemeteryListViewModel on each get() call, taking the VirtualCemeteryService
 * and Executor from their providers at that moment. Nothing is cached, and the raw Provider type
 * returns Object for callers to cast.
 */
package app.melvolin.viewmodel;

import com.mirodex.melvolin.http.services.frontend.VirtualCemeteryService;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class VirtualCemeteryListViewModelFactory implements Provider {
   public final Provider<VirtualCemeteryService> virtualCemeteryServiceProvider;
   public final Provider<Executor> executorProvider;

   public VirtualCemeteryListViewModelFactory(Provider<VirtualCemeteryService> virtualCemeteryServiceProvider, Provider<Executor> executorProvider) {
      this.virtualCemeteryServiceProvider = virtualCemeteryServiceProvider;
      this.executorProvider = executorProvider;
   }

   @Override
   public Object get() {
      VirtualCemeteryService service = this.virtualCemeteryServiceProvider.get();
      Executor executor = this.executorProvider.get();
      return new VirtualCemeteryListViewModel(service, executor);
   }
}
