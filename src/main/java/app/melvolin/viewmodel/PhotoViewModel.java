/*
 * Passes a selected Photo between screens through LiveData as a one-shot Event.
 */
package app.melvolin.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.viewmodel.event.Event;

import com.mirodex.melvolin.model.frontend.Photo;

public final class PhotoViewModel extends ViewModel {

	public MutableLiveData<Event<Photo>> photo = new MutableLiveData<>();
}
