/*
 * Holds the state of a paged list of photo requests: the service and executor passed in, plus the
 * paging source and PagedList LiveData, sized by PagingViewModel's configuration.
 */
package com.mirodex.melvolin.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.mirodex.melvolin.http.services.frontend.PhotoRequestsService;
import com.mirodex.melvolin.model.frontend.PhotoRequest;

import java.util.concurrent.Executor;

import datasource.PhotoRequestListPagingSource;

public final class PhotoRequestListViewModel extends PagingViewModel {
    public final PhotoRequestsService photoRequestsService;
    public final Executor executor;

    public PhotoRequestListViewModel(
            PhotoRequestsService photoRequestsService,
            Executor executor) {
        this.photoRequestsService = photoRequestsService;
        this.executor = executor;
    }

    /**
     * Both start null and are assigned by callers.
     */
    public LiveData<PagedList<PhotoRequest>> photoRequestsLiveData;
    public PhotoRequestListPagingSource pagingSource;
}
