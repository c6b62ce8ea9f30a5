/*
 * Creates a PinnedViewModel on each get call from a PinnedDao and an Executor taken from their
 * providers. A null from either makes the constructor throw.
 */
package app.melvolin.viewmodel;

import app.database.PinnedDao;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class PinnedViewModelFactory implements Provider<PinnedViewModel> {

	public final Provider<PinnedDao> pinnedDaoProvider;
	public final Provider<Executor> executorProvider;

	public PinnedViewModelFactory(Provider<PinnedDao> pinnedDaoProvider, Provider<Executor> executorProvider) {
		this.pinnedDaoProvider = pinnedDaoProvider;
		this.executorProvider = executorProvider;
	}

	@Override public PinnedViewModel get() {
		return new PinnedViewModel(pinnedDaoProvider.get(), executorProvider.get());
	}
}
