/*
 * Carries an Event-wrapped Long through an eagerly created LiveData and has no other state.
 */
package com.mirodex.melvolin.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import event.Event;

public final class LinkTranscriptionViewModel extends ViewModel {
    //region Variables
    public MutableLiveData<Event<Long>> linkTranscriptionLiveData = new MutableLiveData<>();

    //endregion
}
