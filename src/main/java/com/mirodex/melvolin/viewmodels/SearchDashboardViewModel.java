/*
 * Holds a cemetery service and a LiveData that callers fill with a SearchDashboard.
 */
package com.mirodex.melvolin.viewmodels;

import data.SearchDashboard;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mirodex.melvolin.http.services.CemeteryService;

public final class SearchDashboardViewModel extends ViewModel {
    public final CemeteryService cemeteryService;

    public SearchDashboardViewModel(
            CemeteryService cemeteryService) {
        this.cemeteryService = cemeteryService;
        // A final field may be assigned here even though it is declared below; creating it now
        // lets observers attach at once.
        this.dashboardLiveData = new MutableLiveData<>();
    }

    public final MutableLiveData<SearchDashboard> dashboardLiveData;
}
