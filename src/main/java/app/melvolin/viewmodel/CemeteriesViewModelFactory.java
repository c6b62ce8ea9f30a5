package app.melvolin.viewmodel;

import com.mirodex.melvolin.http.services.CemeteryService;

import s.a.a;

public final class CemeteriesViewModelFactory implements a<CemeteriesViewModel> {

	public final a<CemeteryService> cemeteryServiceProvider;

	public CemeteriesViewModelFactory(a<CemeteryService> cemeteryServiceProvider) {
		this.cemeteryServiceProvider = cemeteryServiceProvider;
	}

	@Override public CemeteriesViewModel get() {
		return new CemeteriesViewModel(cemeteryServiceProvider.get());
	}
}
