/*
 * Holds the state of a paged list of memorial details: the user service and executor passed in,
 * plus search criteria, the paging source and the PagedList LiveData.
 */
package com.mirodex.melvolin.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.mirodex.melvolin.http.services.frontend.UserService;
import com.mirodex.melvolin.model.ContributorsMemorialsSearchCriteria;
import com.mirodex.melvolin.model.frontend.MemorialDetails;

import java.util.concurrent.Executor;

import datasource.ContributorsMemorialsPagingSource;

public final class ContributorsMemorialsViewModel extends PagingViewModel {
    public final UserService userService;
    public final Executor executor;

    public ContributorsMemorialsViewModel(
            UserService mUserService,
            Executor executor) {
        this.userService = mUserService;
        this.executor = executor;
    }

    /**
     * All three start null and are assigned by callers; the list's page sizes come from
     * createPagingConfig.
     */
    public LiveData<PagedList<MemorialDetails>> resultsLiveData;
    public ContributorsMemorialsPagingSource pagingSource;
    public ContributorsMemorialsSearchCriteria searchCriteria;
}
