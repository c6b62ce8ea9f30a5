/*
 * Holds a LinkMemorial LiveData field that starts null, since nothing here creates it.
 */
package app.melvolin.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mirodex.melvolin.model.LinkMemorial;

public final class LinkMemorialViewModel extends ViewModel {

	public MutableLiveData<LinkMemorial> linkMemorial;
}
