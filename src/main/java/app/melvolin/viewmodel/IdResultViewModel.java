/*
 * Carries a single long id result between screens, wrapped in a one-shot Event.
 */
package app.melvolin.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.viewmodel.event.Event;

public final class IdResultViewModel extends ViewModel {

	public MutableLiveData<Event<Long>> result = new MutableLiveData<>();
}
