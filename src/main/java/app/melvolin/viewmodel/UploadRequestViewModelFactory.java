/*
 * Builds a new UploadRequestViewModel from the WatchlistStore provider on each get() call. It
 * returns the view model as Object for the caller to cast.
 */
package app.melvolin.viewmodel;

import app.manager.WatchlistStore;

import javax.inject.Provider;

public final class UploadRequestViewModelFactory implements Provider {
   public final Provider<WatchlistStore> uploadManagerProvider;

   public UploadRequestViewModelFactory(Provider<WatchlistStore> uploadManagerProvider) {
      this.uploadManagerProvider = uploadManagerProvider;
   }

   @Override
   public Object get() {
      WatchlistStore uploadManager = this.uploadManagerProvider.get();
      return new UploadRequestViewModel(uploadManager);
   }
}
