package app.melvolin.viewmodel;

import com.mirodex.melvolin.http.services.frontend.UserService;

import s.a.a;

public final class ContributorViewModelFactory implements a<ContributorViewModel> {

	public final a<UserService> userServiceProvider;

	public ContributorViewModelFactory(a<UserService> userServiceProvider) {
		this.userServiceProvider = userServiceProvider;
	}

	@Override public ContributorViewModel get() {
		return new ContributorViewModel(userServiceProvider.get());
	}
}
