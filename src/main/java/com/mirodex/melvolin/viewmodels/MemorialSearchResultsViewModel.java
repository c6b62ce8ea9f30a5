/*
 * Holds the state of paged memorial search results: the memorial service, executor and analytics
 * driver passed in, plus search criteria, the paging source and the PagedList LiveData that
 * callers assign.
 */
package com.mirodex.melvolin.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.mirodex.melvolin.http.services.frontend.MemorialService;
import com.mirodex.melvolin.model.MemorialSearchCriteria;
import com.mirodex.melvolin.model.frontend.MemorialDetails;

import java.util.concurrent.Executor;

import analytics.AnalyticsDriver;

import datasource.MemorialSearchPagingSource;

public final class MemorialSearchResultsViewModel extends PagingViewModel {
    public final MemorialService memorialService;
    public final Executor executor;
    public final AnalyticsDriver analyticsDriver;

    public MemorialSearchResultsViewModel(
            MemorialService mMemorialService,
            Executor executor,
            AnalyticsDriver analyticsDriver) {
        this.memorialService = mMemorialService;
        this.executor = executor;
        this.analyticsDriver = analyticsDriver;
    }

    /**
     * These start null; page sizes for the list come from createPagingConfig in PagingViewModel.
     */
    public LiveData<PagedList<MemorialDetails>> resultsLiveData;
    public MemorialSearchCriteria searchCriteria;
    public MemorialSearchPagingSource pagingSource;
}
