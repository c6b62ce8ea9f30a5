/*
 * Groups a support service, a DAO for recent discovery criteria and an executor, and exposes a
 * LiveData of cemetery names that callers fill; the class itself loads nothing.
 */
package com.mirodex.melvolin.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mirodex.melvolin.http.services.SupportService;
import com.mirodex.melvolin.model.CemeteryName;

import java.util.List;
import java.util.concurrent.Executor;

import db.RecentCemeteryDiscoveryCriteriaDao;

public final class CemeteryDiscoveryViewModel extends ViewModel {
    //region Variables
    public final SupportService supportService;
    public final RecentCemeteryDiscoveryCriteriaDao recentCriteriaDao;
    public final Executor executor;

    public final MutableLiveData<List<CemeteryName>> cemeteryNamesLiveData;
    //endregion

    //region Constructor
    public CemeteryDiscoveryViewModel(
            SupportService mSupportService,
            RecentCemeteryDiscoveryCriteriaDao mRecentCemeteryDiscoveryCriteriaDao,
            Executor executor) {
        this.supportService = mSupportService;
        this.recentCriteriaDao = mRecentCemeteryDiscoveryCriteriaDao;
        this.executor = executor;
        // Created in the constructor so observers can subscribe at once; it holds no value until a
        // caller sets one, and later values replace earlier ones.
        this.cemeteryNamesLiveData = new MutableLiveData<>();
    }
    //endregion
}
