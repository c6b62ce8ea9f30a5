/*
 * Holds a Boolean Event LiveData that signals that a memorial was updated.
 */
package app.melvolin.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.viewmodel.event.Event;

public final class StatusViewModel extends ViewModel {

	public final MutableLiveData<Event<Boolean>> statusResult = new MutableLiveData<>();

	/**
	 * Returns the same statusResult object under another name.
	 */
	public final MutableLiveData<Event<Boolean>> getMemorialUpdated() {
		return this.statusResult;
	}
}
