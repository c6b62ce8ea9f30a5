/*
 * Holds a LiveData through which screens pass an integer-to-integer id map as a one-shot Event.
 */
package app.melvolin.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.viewmodel.event.Event;

import java.util.HashMap;

public final class IdMapViewModel extends ViewModel {

	public final MutableLiveData<Event<HashMap<Integer, Integer>>> idMapResult = new MutableLiveData<>();
}
