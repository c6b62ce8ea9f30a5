/*
 * Shares an Event-wrapped EditDate through a LiveData field, which stays null until a caller
 * assigns it.
 */
package com.mirodex.melvolin.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import event.Event;

import com.mirodex.melvolin.model.EditDate;

public final class EditDateViewModel extends ViewModel {
    //region Variables
    public MutableLiveData<Event<EditDate>> editDateLiveData;

    //endregion
}
