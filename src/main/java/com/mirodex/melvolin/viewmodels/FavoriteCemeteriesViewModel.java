/*
 * Holds the state of a paged list of favorite cemeteries: the cemetery service and executor passed
 * in, plus the paging source and the PagedList LiveData, sized by PagingViewModel.
 */
package com.mirodex.melvolin.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.mirodex.melvolin.http.services.frontend.CemeteryService;
import com.mirodex.melvolin.model.frontend.Cemetery;

import java.util.concurrent.Executor;

import datasource.FavoriteCemeteriesPagingSource;

public final class FavoriteCemeteriesViewModel extends PagingViewModel {
    public final CemeteryService cemeteryService;
    public final Executor executor;

    public FavoriteCemeteriesViewModel(
            CemeteryService cemeteryService,
            Executor executor) {
        this.cemeteryService = cemeteryService;
        this.executor = executor;
    }

    /**
     * Both start null and are assigned by callers.
     */
    public LiveData<PagedList<Cemetery>> cemeteriesLiveData;
    public FavoriteCemeteriesPagingSource pagingSource;
}
