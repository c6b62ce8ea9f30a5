/*
 * Holds the state of a set of cemetery discovery results: the criteria, the loaded cemeteries as a
 * Resource list, a saved map camera position and a discovery status, along with the cemetery
 * service and analytics driver.
 */
package com.mirodex.melvolin.viewmodels;

import androidx.lifecycle.MutableLiveData;

import data.Resource;

import com.mirodex.melvolin.http.services.CemeteryService;
import com.mirodex.melvolin.model.Cemetery;
import com.mirodex.melvolin.model.CemeteryDiscoveryCriteria;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.List;
import java.util.concurrent.Executor;

import analytics.AnalyticsDriver;

import discovery.DiscoveryStatus;

public final class CemeteryDiscoveryResultsViewModel extends PagingViewModel {
    //region Variables
    public final CemeteryService cemeteryService;
    public final AnalyticsDriver analyticsDriver;

    /**
     * Not passed to the constructor, so it stays null until a caller sets it; the camera position
     * below starts null the same way.
     */
    public CemeteryDiscoveryCriteria criteria;
    public MutableLiveData<Resource<List<Cemetery>>> cemeteriesLiveData;
    public CameraPosition cameraPosition;
    public final MutableLiveData<DiscoveryStatus> statusLiveData;

    //endregion

    //region Constructor
    public CemeteryDiscoveryResultsViewModel(
            CemeteryService mCemeteryService,
            Executor executor,
            AnalyticsDriver analyticsDriver) {
        this.cemeteryService = mCemeteryService;
        this.analyticsDriver = analyticsDriver;
        // Both LiveData fields are created here, so observers can attach before any result or
        // status is set.
        this.cemeteriesLiveData = new MutableLiveData<>();
        this.statusLiveData = new MutableLiveData<>();
    }
    //endregion
}
