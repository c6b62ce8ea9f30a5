/*
 * Supplies a new TranscriptionViewModel on every get() call, built from a TranscriptionService and
 * an Executor taken from their providers at that moment. The raw Provider type returns Object, so
 * callers cast the result.
 */
package app.melvolin.viewmodel;

import com.mirodex.melvolin.http.services.frontend.TranscriptionService;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class TranscriptionViewModelFactory implements Provider {
   public final Provider<TranscriptionService> transcriptionServiceProvider;
   public final Provider<Executor> executorProvider;

   @Override
   public Object get() {
      TranscriptionService service = this.transcriptionServiceProvider.get();
      Executor executor = this.executorProvider.get();
      return new TranscriptionViewModel(service, executor);
   }

   public TranscriptionViewModelFactory(Provider<TranscriptionService> transcriptionServiceProvider, Provider<Executor> executorProvider) {
      this.transcriptionServiceProvider = transcriptionServiceProvider;
      this.executorProvider = executorProvider;
   }
}
