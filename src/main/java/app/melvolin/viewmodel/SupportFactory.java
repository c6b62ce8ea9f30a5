package app.melvolin.viewmodel;

import app.database.PlaceKeyDao;

import com.mirodex.melvolin.http.services.SupportService;

import java.util.concurrent.Executor;

import s.a.a;

public final class SupportFactory implements a<RecentSearchViewModel> {

	public final a<SupportService> supportServiceProvider;
	public final a<PlaceKeyDao> supportDataSourceProvider;
	public final a<Executor> executorProvider;

	public SupportFactory(a<SupportService> supportServiceProvider, a<PlaceKeyDao> supportDataSourceProvider,
	                      a<Executor> executorProvider) {
		this.supportServiceProvider = supportServiceProvider;
		this.supportDataSourceProvider = supportDataSourceProvider;
		this.executorProvider = executorProvider;
	}

	@Override public RecentSearchViewModel get() {
		return new RecentSearchViewModel(supportServiceProvider.get(), supportDataSourceProvider.get(),
				executorProvider.get());
	}
}
