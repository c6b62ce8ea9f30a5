/*
 * Builds PhotoRequestsViewModel instances for injection, taking a PhotoRequestsService and an
 * Executor from their providers on each get call.
 */
package app.melvolin.viewmodel;

import com.mirodex.melvolin.http.services.frontend.PhotoRequestsService;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class PhotoRequestsFactory implements Provider<PhotoRequestsViewModel> {

	public final Provider<PhotoRequestsService> photoRequestsServiceProvider;
	public final Provider<Executor> executorProvider;

	public PhotoRequestsFactory(Provider<PhotoRequestsService> photoRequestsServiceProvider,
	                            Provider<Executor> executorProvider) {
		this.photoRequestsServiceProvider = photoRequestsServiceProvider;
		this.executorProvider = executorProvider;
	}

	@Override public PhotoRequestsViewModel get() {
		// Returns a new view model with freshly provided dependencies every time, since nothing is
		// cached here.
		return new PhotoRequestsViewModel(photoRequestsServiceProvider.get(),
				executorProvider.get());
	}
}
