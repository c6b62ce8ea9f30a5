/*
 * Creates a ContributorViewModel on each get call with a UserService from the injected provider. A
 * null service makes the constructor throw.
 */
package app.melvolin.viewmodel;

import com.mirodex.melvolin.http.services.frontend.UserService;

import javax.inject.Provider;

public final class ContributorViewModelFactory implements Provider<ContributorViewModel> {

	public final Provider<UserService> userServiceProvider;

	public ContributorViewModelFactory(Provider<UserService> userServiceProvider) {
		this.userServiceProvider = userServiceProvider;
	}

	@Override public ContributorViewModel get() {
		return new ContributorViewModel(userServiceProvider.get());
	}
}
