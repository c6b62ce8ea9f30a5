/*
 * Pairs a virtual cemetery service and an executor with a paging state, and inherits its page
 * sizes from PagingViewModel.
 */
package com.mirodex.melvolin.viewmodels;

import com.mirodex.melvolin.http.services.frontend.VirtualCemeteryService;

import java.util.concurrent.Executor;

import datasource.PagingState;

public final class AddToVirtualCemeteryViewModel extends PagingViewModel {
    public final VirtualCemeteryService virtualCemeteryService;
    public final Executor executor;

    public AddToVirtualCemeteryViewModel(
            VirtualCemeteryService virtualCemeteryService,
            Executor executor) {
        this.virtualCemeteryService = virtualCemeteryService;
        this.executor = executor;
    }

    /**
     * Starts null and nothing here assigns it, so callers must set it before reading it.
     */
    public PagingState pagingState;
}
