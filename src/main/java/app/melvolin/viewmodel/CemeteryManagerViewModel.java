/*
 * Keeps a CemeteryManager with a LiveData slot for a cemetery Result and a loaded flag. Both start
 * unset and are filled by code outside this class.
 */
package app.melvolin.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.manager.CemeteryManager;

import com.mirodex.melvolin.model.frontend.Cemetery;

import kotlin.jvm.internal.Intrinsics;

public final class CemeteryManagerViewModel extends ViewModel {

	public final CemeteryManager cemeteryManager;

	public LiveData<Result<Cemetery>> cemetery;
	/**
	 * False until a caller sets it, because nothing in this class changes it.
	 */
	public boolean loaded;

	public CemeteryManagerViewModel(CemeteryManager cemeteryManager) {
		if (cemeteryManager == null) {
			Intrinsics.checkNotNullParameter(cemeteryManager, "cemeteryManager");
			throw null;
		}
		this.cemeteryManager = cemeteryManager;
	}
}
