package app.melvolin.viewmodel;

import com.mirodex.melvolin.http.services.frontend.CemeteryService;

import java.util.concurrent.Executor;

import s.a.a;

public final class CemeteryDetailViewModelFactory implements a<CemeteryDetailViewModel> {

	public final a<CemeteryService> cemeteryServiceProvider;
	public final a<Executor> executorProvider;

	public CemeteryDetailViewModelFactory(a<CemeteryService> cemeteryServiceProvider,
	                                      a<Executor> executorProvider) {

		this.cemeteryServiceProvider = cemeteryServiceProvider;
		this.executorProvider = executorProvider;
	}

	@Override public CemeteryDetailViewModel get() {
		return new CemeteryDetailViewModel(cemeteryServiceProvider.get(),
				executorProvider.get());
	}
}
