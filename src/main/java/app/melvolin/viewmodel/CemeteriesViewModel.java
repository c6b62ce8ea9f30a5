/*
 * Holds the cemetery service and a LiveData of CemeteriesNearby summaries that CemeteriesCallback2
 * writes into. A null service throws at construction.
 */
package app.melvolin.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mirodex.melvolin.http.services.CemeteryService;

import kotlin.jvm.internal.Intrinsics;

public final class CemeteriesViewModel extends ViewModel {
	public final CemeteryService cemeteryService;
	/**
	 * Empty until CemeteriesCallback2 posts a successful reply.
	 */
	public final MutableLiveData<CemeteriesNearby> cemeteries;

	public CemeteriesViewModel(CemeteryService cemeteryService) {
		if (cemeteryService == null) {
			Intrinsics.checkNotNullParameter(cemeteryService, "cemeteryService");
			throw null;
		}

		this.cemeteryService = cemeteryService;
		this.cemeteries = new MutableLiveData<>();
	}
}
