/*
 * Keeps a memorial service and an analytics driver in final fields so they live as long as this
 * ViewModel; it adds no state or behavior.
 */
package com.mirodex.melvolin.viewmodels;

import androidx.lifecycle.ViewModel;

import com.mirodex.melvolin.http.services.frontend.MemorialService;

import analytics.AnalyticsDriver;

public final class ImageViewerViewModel extends ViewModel {
    public final MemorialService memorialService;
    public final AnalyticsDriver analyticsDriver;

    public ImageViewerViewModel(MemorialService memorialService, AnalyticsDriver analyticsDriver) {
        this.memorialService = memorialService;
        this.analyticsDriver = analyticsDriver;
    }
}
