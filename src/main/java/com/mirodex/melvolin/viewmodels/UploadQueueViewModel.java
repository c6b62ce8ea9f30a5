/*
 * Holds the upload manager for a queue of uploads; the constructor null-checks it and leaves the
 * uploads LiveData null until it is assigned.
 */
package com.mirodex.melvolin.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import managers.UploadManager;

import uploads.QueuedUpload;

public final class UploadQueueViewModel extends ViewModel {
   public final UploadManager uploadManager;
   public LiveData<List<QueuedUpload>> uploads;

   public UploadQueueViewModel(UploadManager mUploadManager) {
      Intrinsics.checkNotNullParameter(mUploadManager, "mUploadManager");
      super();
      this.uploadManager = mUploadManager;
   }
}
