/*
 * Provides RecentSearchViewModel instances, taking a SupportService, a PlaceKeyDao and an Executor
 * from their providers on each get call.
 */
package app.melvolin.viewmodel;

import app.database.PlaceKeyDao;

import com.mirodex.melvolin.http.services.SupportService;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class SupportFactory implements Provider<RecentSearchViewModel> {

	public final Provider<SupportService> supportServiceProvider;
	/**
	 * Supplies a PlaceKeyDao, which is passed to the view model as its second argument.
	 */
	public final Provider<PlaceKeyDao> supportDataSourceProvider;
	public final Provider<Executor> executorProvider;

	public SupportFactory(Provider<SupportService> supportServiceProvider, Provider<PlaceKeyDao> supportDataSourceProvider,
	                      Provider<Executor> executorProvider) {
		this.supportServiceProvider = supportServiceProvider;
		this.supportDataSourceProvider = supportDataSourceProvider;
		this.executorProvider = executorProvider;
	}

	@Override public RecentSearchViewModel get() {
		// The argument order is service, DAO, executor, and a new view model is built on every
		// call.
		return new RecentSearchViewModel(supportServiceProvider.get(), supportDataSourceProvider.get(),
				executorProvider.get());
	}
}
