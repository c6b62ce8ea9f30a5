/*
 * Shares Event-wrapped advanced search criteria through a LiveData field, which stays null until a
 * caller assigns it and so cannot be observed before then.
 */
package com.mirodex.melvolin.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import event.Event;

import com.mirodex.melvolin.model.AdvancedSearchCriteria;

public final class AdvancedSearchCriteriaViewModel extends ViewModel {
    //region Variables
    public MutableLiveData<Event<AdvancedSearchCriteria>> criteriaLiveData;

    //endregion
}
