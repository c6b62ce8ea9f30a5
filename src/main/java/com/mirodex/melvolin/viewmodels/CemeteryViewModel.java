/*
 * Holds a cemetery manager and a cemetery service alongside a Resource-wrapped cemetery LiveData
 * and an initialized flag, both of which are left for callers to set.
 */
package com.mirodex.melvolin.viewmodels;

import data.Resource;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.mirodex.melvolin.http.services.frontend.CemeteryService;
import com.mirodex.melvolin.model.frontend.Cemetery;

import managers.CemeteryManager;

public final class CemeteryViewModel extends ViewModel {
    public final CemeteryManager cemeteryManager;
    public final CemeteryService cemeteryService;

    public CemeteryViewModel(
            CemeteryManager cemeteryManager,
            CemeteryService cemeteryService) {
        this.cemeteryManager = cemeteryManager;
        this.cemeteryService = cemeteryService;
    }

    public LiveData<Resource<Cemetery>> cemeteryLiveData;
    /**
     * Defaults to false, and nothing in this class changes it.
     */
    public boolean initialized;
}
