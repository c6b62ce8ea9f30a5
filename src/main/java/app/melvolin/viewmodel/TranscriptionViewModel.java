/*
 * State for the transcription screens. It holds paged untranscribed items through a
 * TranscriptionFactory and its PagedList LiveData, and a plain Result list filled by
 * UntranscribedListCallback. It also holds a hasTranscriptions flag set by
 * TranscriptionCountCallback and a one-shot Boolean event.
 */
package app.melvolin.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import app.paging.factories.TranscriptionFactory;
import app.viewmodel.event.Event;
import com.mirodex.melvolin.http.services.frontend.TranscriptionService;
import com.mirodex.melvolin.model.Untranscribed;

import java.util.List;
import java.util.concurrent.Executor;

public final class TranscriptionViewModel extends PagedViewModel {
   public final MutableLiveData<Event<Boolean>> transcriptionsEvent;
   public final TranscriptionService transcriptionService;
   /**
    * The factory and the paged list start null and are not assigned in this class.
    */
   public TranscriptionFactory untranscribedDataSourceFactory;
   public LiveData<PagedList<Untranscribed>> untranscribedList;
   public final MutableLiveData<Result<List<Untranscribed>>> untranscribedResult;
   /**
    * hasTranscriptions starts with no value and only ever receives true from its callback.
    */
   public final MutableLiveData<Boolean> hasTranscriptions;
   public final Executor executor;

   public TranscriptionViewModel(TranscriptionService transcriptionService, Executor executor) {
      super();
      this.transcriptionService = transcriptionService;
      this.executor = executor;
      this.transcriptionsEvent = new MutableLiveData<>();
      new MutableLiveData<>();
      this.untranscribedResult = new MutableLiveData<>();
      this.hasTranscriptions = new MutableLiveData<>();
   }
}
