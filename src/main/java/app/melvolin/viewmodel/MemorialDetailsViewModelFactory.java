/*
 * Builds a new MemorialDetailsViewModel on every get() call, pulling a MemorialManager and an
 * Executor from their providers at that moment. Because it implements the raw Provider type, the
 * caller receives Object and casts it.
 */
package app.melvolin.viewmodel;

import app.manager.MemorialManager;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class MemorialDetailsViewModelFactory implements Provider {
   public final Provider<MemorialManager> memorialManagerProvider;
   public final Provider<Executor> executorProvider;

   @Override
   public Object get() {
      MemorialManager memorialManager = this.memorialManagerProvider.get();
      Executor executor = this.executorProvider.get();
      return new MemorialDetailsViewModel(memorialManager, executor);
   }

   public MemorialDetailsViewModelFactory(Provider<MemorialManager> memorialManagerProvider, Provider<Executor> executorProvider) {
      this.memorialManagerProvider = memorialManagerProvider;
      this.executorProvider = executorProvider;
   }
}
