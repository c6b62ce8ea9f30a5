/*
 * Carries an Event-wrapped HashMap from Integer to Integer through a final, eagerly created
 * LiveData, with no other state.
 */
package com.mirodex.melvolin.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import event.Event;

import java.util.HashMap;

public final class TranscriptionDuplicateResolutionViewModel extends ViewModel {
    //region Variables
    public final MutableLiveData<Event<HashMap<Integer, Integer>>> resolutionLiveData = new MutableLiveData<>();

    //endregion
}
