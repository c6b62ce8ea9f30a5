/*
 * Creates a CemeteryManagerViewModel on each get call, using a manager taken from the injected
 * provider.
 */
package app.melvolin.viewmodel;

import app.manager.CemeteryManager;

import javax.inject.Provider;

public final class CemeteryManagerViewModelFactory implements Provider<CemeteryManagerViewModel> {

	public final Provider<CemeteryManager> cemeteryManagerProvider;

	public CemeteryManagerViewModelFactory(Provider<CemeteryManager> cemeteryManagerProvider) {
		this.cemeteryManagerProvider = cemeteryManagerProvider;
	}

	@Override public CemeteryManagerViewModel get() {
		// A null manager from the provider makes the constructor throw.
		return new CemeteryManagerViewModel(cemeteryManagerProvider.get());
	}
}
