package app.melvolin.viewmodel;

import com.mirodex.melvolin.http.services.frontend.UserService;

import java.util.concurrent.Executor;

import s.a.a;

public final class ContributorsMemorialsViewModelFactory implements a<ContributorsMemorialsViewModel> {

	public final a<UserService> userServiceProvider;
	public final a<Executor> executorProvider;

	public ContributorsMemorialsViewModelFactory(a<UserService> userServiceProvider,
	                                             a<Executor> executorProvider) {

		this.userServiceProvider = userServiceProvider;
		this.executorProvider = executorProvider;
	}

	@Override public ContributorsMemorialsViewModel get() {
		return new ContributorsMemorialsViewModel(userServiceProvider.get(),
				executorProvider.get());
	}
}
