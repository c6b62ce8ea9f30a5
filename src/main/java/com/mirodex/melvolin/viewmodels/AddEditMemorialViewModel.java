/*
 * Keeps a memorial service, a Gson instance and an analytics driver in final fields so they live
 * as long as this ViewModel; it adds no behavior of its own.
 */
package com.mirodex.melvolin.viewmodels;

import androidx.lifecycle.ViewModel;

import com.mirodex.melvolin.http.services.frontend.MemorialService;
import com.google.gson.Gson;

import analytics.AnalyticsDriver;

public final class AddEditMemorialViewModel extends ViewModel {
    public final MemorialService memorialService;
    public final Gson gson;
    public final AnalyticsDriver analyticsDriver;

    /**
     * Stores each argument as given, with no null checks, so a null here only fails later when a
     * caller uses that field.
     */
    public AddEditMemorialViewModel(
            MemorialService memorialService,
            Gson gson,
            AnalyticsDriver analyticsDriver) {
        this.memorialService = memorialService;
        this.gson = gson;
        this.analyticsDriver = analyticsDriver;
    }
}
