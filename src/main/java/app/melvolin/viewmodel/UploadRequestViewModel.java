/*
 * Holds an injected WatchlistStore and an uploads LiveData of PendingUntranscribe rows. uploads
 * stays null until something assigns it.
 */
package app.melvolin.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.database.PendingUntranscribe;
import app.manager.WatchlistStore;

import java.util.List;

public final class UploadRequestViewModel extends ViewModel {
   public final WatchlistStore uploadManager;
   public LiveData<List<PendingUntranscribe>> uploads;

   public UploadRequestViewModel(WatchlistStore mUploadManager) {
      super();
      this.uploadManager = mUploadManager;
   }
}
