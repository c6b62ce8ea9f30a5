/*
 * Supplies CemeteryDetailViewModel instances. On every get call it pulls the frontend cemetery
 * service and an executor from their providers, so each view model gets whatever those providers
 * return at that moment.
 */
package app.melvolin.viewmodel;

import com.mirodex.melvolin.http.services.frontend.CemeteryService;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class CemeteryDetailViewModelFactory implements Provider<CemeteryDetailViewModel> {

	public final Provider<CemeteryService> cemeteryServiceProvider;
	public final Provider<Executor> executorProvider;

	public CemeteryDetailViewModelFactory(Provider<CemeteryService> cemeteryServiceProvider,
	                                      Provider<Executor> executorProvider) {

		this.cemeteryServiceProvider = cemeteryServiceProvider;
		this.executorProvider = executorProvider;
	}

	@Override public CemeteryDetailViewModel get() {
		// The service is fetched before the executor. A null from either makes the constructor
		// throw.
		return new CemeteryDetailViewModel(cemeteryServiceProvider.get(),
				executorProvider.get());
	}
}
