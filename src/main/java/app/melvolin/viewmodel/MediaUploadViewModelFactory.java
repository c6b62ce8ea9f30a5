/*
 * Creates a fresh MediaUploadViewModel from the WatchlistStore provider on each get() call. The
 * result is returned as Object and must be cast by the caller.
 */
package app.melvolin.viewmodel;

import app.manager.WatchlistStore;

import javax.inject.Provider;

public final class MediaUploadViewModelFactory implements Provider {
   public final Provider<WatchlistStore> uploadManagerProvider;

   public MediaUploadViewModelFactory(Provider<WatchlistStore> uploadManagerProvider) {
      this.uploadManagerProvider = uploadManagerProvider;
   }

   @Override
   public Object get() {
      WatchlistStore uploadManager = this.uploadManagerProvider.get();
      return new MediaUploadViewModel(uploadManager);
   }
}
