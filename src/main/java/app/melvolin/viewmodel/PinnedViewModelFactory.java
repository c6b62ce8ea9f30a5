package app.melvolin.viewmodel;

import app.database.PinnedDao;

import java.util.concurrent.Executor;

import s.a.a;

public final class PinnedViewModelFactory implements a<PinnedViewModel> {

	public final a<PinnedDao> pinnedDaoProvider;
	public final a<Executor> executorProvider;

	public PinnedViewModelFactory(a<PinnedDao> pinnedDaoProvider, a<Executor> executorProvider) {
		this.pinnedDaoProvider = pinnedDaoProvider;
		this.executorProvider = executorProvider;
	}

	@Override public PinnedViewModel get() {
		return new PinnedViewModel(pinnedDaoProvider.get(), executorProvider.get());
	}
}
