/*
 * Keeps a PinnedDao and an executor in final fields for callers to use; it has no other state or
 * behavior.
 */
package com.mirodex.melvolin.viewmodels;

import androidx.lifecycle.ViewModel;

import java.util.concurrent.Executor;

import db.PinnedDao;

public final class PinnedViewModel extends ViewModel {
    public final PinnedDao pinnedDao;
    public final Executor executor;

    public PinnedViewModel(
            PinnedDao pinnedDao,
            Executor executor) {
        this.pinnedDao = pinnedDao;
        this.executor = executor;
    }
}
