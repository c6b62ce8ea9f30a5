/*
 * Holds the state of a paged list of memorial details matched by cemetery search criteria: the
 * memorial service, executor and analytics driver passed in, plus the criteria, paging source and
 * PagedList LiveData.
 */
package com.mirodex.melvolin.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.mirodex.melvolin.http.services.frontend.MemorialService;
import com.mirodex.melvolin.model.MemorialInCemeterySearchCriteria;
import com.mirodex.melvolin.model.frontend.MemorialDetails;

import java.util.concurrent.Executor;

import analytics.AnalyticsDriver;

import datasource.MemorialsInCemeteryPagingSource;

public final class MemorialsInCemeteryViewModel extends PagingViewModel {
    public final MemorialService memorialService;
    public final Executor executor;
    public final AnalyticsDriver analyticsDriver;

    public MemorialsInCemeteryViewModel(
            MemorialService mMemorialService,
            Executor executor,
            AnalyticsDriver analyticsDriver) {
        this.memorialService = mMemorialService;
        this.executor = executor;
        this.analyticsDriver = analyticsDriver;
    }

    /**
     * All three start null and are assigned by callers; the list's page sizes come from the
     * inherited createPagingConfig.
     */
    public LiveData<PagedList<MemorialDetails>> resultsLiveData;
    public MemorialInCemeterySearchCriteria searchCriteria;
    public MemorialsInCemeteryPagingSource pagingSource;
}
