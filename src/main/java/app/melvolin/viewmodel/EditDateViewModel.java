/*
 * Shares an edited date between screens as a one-shot Event in LiveData.
 */
package app.melvolin.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.viewmodel.event.Event;

import com.mirodex.melvolin.model.EditDate;

import kotlin.KotlinNullPointerException;

public final class EditDateViewModel extends ViewModel {

	public MutableLiveData<Event<EditDate>> editDate = new MutableLiveData<>();

	/**
	 * The field is public and not final. If it has been set to null, a fresh empty LiveData
	 * replaces it, so the getter returns a non-null value.
	 */
	public final LiveData<Event<EditDate>> getEditDate() {
		if (editDate == null) {
			editDate = new MutableLiveData<>();
		}

		MutableLiveData<Event<EditDate>> editDate = this.editDate;
		if (editDate == null) {
			throw new KotlinNullPointerException();
		}
		return editDate;
	}
}
