/*
 * Carries an Event-wrapped LinkMemorial through one MutableLiveData that is exposed under two
 * fields.
 */
package com.mirodex.melvolin.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import event.Event;

import com.mirodex.melvolin.model.LinkMemorial;

public final class LinkMemorialViewModel extends ViewModel {
    //region Variables
    public final MutableLiveData<Event<LinkMemorial>> mutableLinkMemorial = new MutableLiveData<>();
    /**
     * Refers to the same object as mutableLinkMemorial; because it is not final, reassigning it
     * would detach it from values set there.
     */
    public LiveData<Event<LinkMemorial>> linkMemorialLiveData = mutableLinkMemorial;

    //endregion
}
