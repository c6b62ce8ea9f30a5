/*
 * Carries an Event-wrapped MemorialListFilter through one MutableLiveData, created with the
 * ViewModel and also exposed read-only.
 */
package com.mirodex.melvolin.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import event.Event;

import com.mirodex.melvolin.model.MemorialListFilter;

public final class MemorialListFilterViewModel extends ViewModel {
    //region Variables
    public final MutableLiveData<Event<MemorialListFilter>> mutableFilter =
            new MutableLiveData<>();
    /**
     * A final alias of mutableFilter, so both names always reach the same LiveData.
     */
    public final LiveData<Event<MemorialListFilter>> filter = mutableFilter;

    //endregion
}
