/*
 * Holds an upload manager and a LiveData list of untranscribe queue items. The list starts null
 * and stays null until a caller assigns it, and nothing in this class loads it.
 */
package com.mirodex.melvolin.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import managers.UploadManager;

import db.UntranscribeQueueItem;

public final class PendingUntranscribeQueueViewModel extends ViewModel {
    public final UploadManager uploadManager;

    public PendingUntranscribeQueueViewModel(
            UploadManager mUploadManager) {
        this.uploadManager = mUploadManager;
    }

    public LiveData<List<UntranscribeQueueItem>> queueLiveData;
}
