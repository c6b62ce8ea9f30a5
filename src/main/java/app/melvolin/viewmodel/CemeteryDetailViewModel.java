/*
 * Paged view model for cemeteries from the frontend service. The constructor only checks and
 * stores the service and executor. The paging LiveData and its data source factory stay null until
 * other code assigns them.
 */
package app.melvolin.viewmodel;

import androidx.lifecycle.LiveData;

import app.paging.factories.CemeteryFactory;

import com.mirodex.melvolin.http.services.frontend.CemeteryService;
import com.mirodex.melvolin.model.frontend.Cemetery;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;
import androidx.paging.PagedList;

public final class CemeteryDetailViewModel extends PagedViewModel {

	/**
	 * Null after construction, because nothing in this class builds it.
	 */
	public LiveData<PagedList<Cemetery>> cemeteriesLiveData;

	public CemeteryFactory dataSourceFactory;

	public final CemeteryService cemeteryService;
	/**
	 * Kept for paging work. A null executor throws in the constructor.
	 */
	public final Executor executor;

	public CemeteryDetailViewModel(CemeteryService cemeteryService, Executor executor) {
		if (cemeteryService == null) {
			Intrinsics.checkNotNullParameter(cemeteryService, "cemeteryService");
			throw null;
		}
		if (executor == null) {
			Intrinsics.checkNotNullParameter(executor, "executor");
			throw null;
		}

		this.cemeteryService = cemeteryService;
		this.executor = executor;
	}
}
