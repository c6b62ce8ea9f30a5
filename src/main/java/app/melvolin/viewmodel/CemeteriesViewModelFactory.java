/*
 * Builds a CemeteriesViewModel for injection and takes a CemeteryService from its provider each
 * time get is called.
 */
package app.melvolin.viewmodel;

import com.mirodex.melvolin.http.services.CemeteryService;

import javax.inject.Provider;

public final class CemeteriesViewModelFactory implements Provider<CemeteriesViewModel> {

	public final Provider<CemeteryService> cemeteryServiceProvider;

	public CemeteriesViewModelFactory(Provider<CemeteryService> cemeteryServiceProvider) {
		this.cemeteryServiceProvider = cemeteryServiceProvider;
	}

	@Override public CemeteriesViewModel get() {
		// A null service from the provider makes the view model constructor throw.
		return new CemeteriesViewModel(cemeteryServiceProvider.get());
	}
}
