/*
 * Holds an injected WatchlistStore and an uploads LiveData of UploadItem rows. uploads stays null
 * until it is assigned from outside.
 */
package app.melvolin.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.database.UploadItem;
import app.manager.WatchlistStore;

import java.util.List;

public final class MediaUploadViewModel extends ViewModel {
   public final WatchlistStore uploadManager;
   public LiveData<List<UploadItem>> uploads;

   public MediaUploadViewModel(WatchlistStore mUploadManager) {
      super();
      this.uploadManager = mUploadManager;
   }
}
