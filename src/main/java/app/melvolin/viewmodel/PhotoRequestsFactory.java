package app.melvolin.viewmodel;

import com.mirodex.melvolin.http.services.frontend.PhotoRequestsService;

import java.util.concurrent.Executor;

import s.a.a;

public final class PhotoRequestsFactory implements a<PhotoRequestsViewModel> {

	public final a<PhotoRequestsService> photoRequestsServiceProvider;
	public final a<Executor> executorProvider;

	public PhotoRequestsFactory(a<PhotoRequestsService> photoRequestsServiceProvider,
	                            a<Executor> executorProvider) {
		this.photoRequestsServiceProvider = photoRequestsServiceProvider;
		this.executorProvider = executorProvider;
	}

	@Override public PhotoRequestsViewModel get() {
		return new PhotoRequestsViewModel(photoRequestsServiceProvider.get(),
				executorProvider.get());
	}
}
