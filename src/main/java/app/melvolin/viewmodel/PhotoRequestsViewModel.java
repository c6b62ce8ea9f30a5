/*
 * Keeps the injected PhotoRequestsService and Executor together with the photo-request paging
 * factory and its PagedList LiveData. As a ViewModel, this state outlives configuration changes of
 * the screen that holds it.
 */
package app.melvolin.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import app.paging.factories.PhotoRequestFactory;
import com.mirodex.melvolin.http.services.frontend.PhotoRequestsService;
import com.mirodex.melvolin.model.frontend.PhotoRequest;

import java.util.concurrent.Executor;

/**
 * Paging state for photo requests. dataSourceFactory and photoRequestsLiveData start null until assigned.
 * Page sizes come from PagedViewModel.
 */
public final class PhotoRequestsViewModel extends PagedViewModel {
   public PhotoRequestFactory dataSourceFactory;
   public LiveData<PagedList<PhotoRequest>> photoRequestsLiveData;
   public final PhotoRequestsService photoRequestsService;
   public final Executor executor;

   /**
    * The constructor only stores the dependencies and makes no request.
    */
   public PhotoRequestsViewModel(PhotoRequestsService photoRequestsService, Executor executor) {
      super();
      this.photoRequestsService = photoRequestsService;
      this.executor = executor;
   }
}
