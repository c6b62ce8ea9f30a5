/*
 * Builds ContributorsMemorialsViewModel instances for injection, taking a UserService and an
 * Executor from their providers each time get is called.
 */
package app.melvolin.viewmodel;

import com.mirodex.melvolin.http.services.frontend.UserService;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ContributorsMemorialsViewModelFactory implements Provider<ContributorsMemorialsViewModel> {

	public final Provider<UserService> userServiceProvider;
	public final Provider<Executor> executorProvider;

	public ContributorsMemorialsViewModelFactory(Provider<UserService> userServiceProvider,
	                                             Provider<Executor> executorProvider) {

		this.userServiceProvider = userServiceProvider;
		this.executorProvider = executorProvider;
	}

	@Override public ContributorsMemorialsViewModel get() {
		// The providers are queried in argument order, and a null from either makes the
		// constructor throw. initialize still has to be called before any paging starts.
		return new ContributorsMemorialsViewModel(userServiceProvider.get(),
				executorProvider.get());
	}
}
