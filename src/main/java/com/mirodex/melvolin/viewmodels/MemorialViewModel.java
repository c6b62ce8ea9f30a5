/*
 * Holds memorial details as a Resource in a MediatorLiveData, also exposed read-only as
 * memorialLiveData, along with a memorial manager, two MemorialService types from different
 * packages and a loaded flag.
 */
package com.mirodex.melvolin.viewmodels;

import data.Resource;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.mirodex.melvolin.http.services.MemorialService;
import com.mirodex.melvolin.model.frontend.MemorialDetails;

import java.util.concurrent.Executor;

import managers.MemorialManager;

public final class MemorialViewModel extends ViewModel {
    //region Variables
    public final MemorialManager memorialManager;
    public final MemorialService memorialService;
    /**
     * Written fully qualified because the imported MemorialService name already refers to the
     * class in the http.services package.
     */
    public final com.mirodex.melvolin.http.services.frontend.MemorialService frontendMemorialService;
    /**
     * As a MediatorLiveData, it lets callers add other LiveData sources whose changes feed values
     * into this one.
     */
    public final MediatorLiveData<Resource<MemorialDetails>> mutableMemorial;

    public final LiveData<Resource<MemorialDetails>> memorialLiveData;
    public boolean loaded;

    //endregion

    //region Constructor
    public MemorialViewModel(
            MemorialManager memorialManager,
            MemorialService memorialService,
            com.mirodex.melvolin.http.services.frontend.MemorialService frontendMemorialService,
            Executor executor) {
        this.memorialManager = memorialManager;
        this.memorialService = memorialService;
        this.frontendMemorialService = frontendMemorialService;
        this.mutableMemorial = new MediatorLiveData<>();
        memorialLiveData = mutableMemorial;
    }
    //endregion
}
