/*
 * Holds the state for a paged list of untranscribed photos: the transcription service, an
 * executor, and LiveData for the busy state, the loaded list and a refreshing flag. The
 * constructor null-checks both dependencies. It leaves untranscribedPager and untranscribedPages
 * unset, so they stay null until assigned.
 */
package com.mirodex.melvolin.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import com.mirodex.melvolin.http.services.frontend.TranscriptionService;
import com.mirodex.melvolin.model.Untranscribed;

import datasources.UntranscribedDataSourceFactory;

import event.Event;

import java.util.List;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import resource.Resource;

public final class TranscriptionsListViewModel extends PagingViewModel {
   public final Executor executor;
   public final MutableLiveData<Event<Boolean>> busyState;
   public final MutableLiveData<Resource<List<Untranscribed>>> untranscribedList;
   public final MutableLiveData<Boolean> refreshing;
   public final TranscriptionService transcriptionService;
   /**
    * Not set by the constructor; null until assigned, so reading it before then yields null.
    */
   public LiveData<PagedList<Untranscribed>> untranscribedPager;
   public UntranscribedDataSourceFactory untranscribedPages;

   public TranscriptionsListViewModel(TranscriptionService transcriptionService, Executor executor) {
      Intrinsics.checkNotNullParameter(transcriptionService, "transcriptionService");
      Intrinsics.checkNotNullParameter(executor, "executor");
      super();
      this.transcriptionService = transcriptionService;
      this.executor = executor;
      this.busyState = new MutableLiveData<>();
      new MutableLiveData<>();
      this.untranscribedList = new MutableLiveData<>();
      this.refreshing = new MutableLiveData<>();
   }
}
