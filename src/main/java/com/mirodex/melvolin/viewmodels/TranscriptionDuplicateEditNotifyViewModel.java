/*
 * Carries an Event-wrapped Boolean through a final, eagerly created LiveData and has no other
 * state.
 */
package com.mirodex.melvolin.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import event.Event;

public final class TranscriptionDuplicateEditNotifyViewModel extends ViewModel {
    //region Variables
    public final MutableLiveData<Event<Boolean>> notifyLiveData = new MutableLiveData<>();

    //endregion
}
