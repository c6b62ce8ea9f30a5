package app.melvolin.viewmodel;

import app.manager.CemeteryManager;

import s.a.a;

public final class CemeteryManagerViewModelFactory implements a<CemeteryManagerViewModel> {

	public final a<CemeteryManager> cemeteryManagerProvider;

	public CemeteryManagerViewModelFactory(a<CemeteryManager> cemeteryManagerProvider) {
		this.cemeteryManagerProvider = cemeteryManagerProvider;
	}

	@Override public CemeteryManagerViewModel get() {
		return new CemeteryManagerViewModel(cemeteryManagerProvider.get());
	}
}
