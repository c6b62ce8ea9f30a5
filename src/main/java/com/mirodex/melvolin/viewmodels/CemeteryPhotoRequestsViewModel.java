/*
 * Keeps what a paged list of photo requests needs: the service and executor passed in, plus search
 * criteria, the paging source and the PagedList LiveData, with page sizes from PagingViewModel.
 */
package com.mirodex.melvolin.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.mirodex.melvolin.http.services.frontend.PhotoRequestsService;
import com.mirodex.melvolin.model.CemeteryPhotoRequestsSearchCriteria;
import com.mirodex.melvolin.model.frontend.PhotoRequest;

import java.util.concurrent.Executor;

import datasource.PhotoRequestsPagingSource;

public final class CemeteryPhotoRequestsViewModel extends PagingViewModel {
    public final PhotoRequestsService photoRequestsService;
    public final Executor executor;

    public CemeteryPhotoRequestsViewModel(
            PhotoRequestsService photoRequestsService,
            Executor executor) {
        this.photoRequestsService = photoRequestsService;
        this.executor = executor;
    }

    /**
     * These three fields start null and are assigned by callers; keeping the paging source here
     * leaves it reachable after the list is built.
     */
    public LiveData<PagedList<PhotoRequest>> photoRequestsLiveData;
    public CemeteryPhotoRequestsSearchCriteria searchCriteria;
    public PhotoRequestsPagingSource pagingSource;
}
