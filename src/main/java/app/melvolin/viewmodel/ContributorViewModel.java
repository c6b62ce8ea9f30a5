/*
 * Loads one contributor's user summary. loadContributor makes sure the result LiveData exists,
 * queues an asynchronous request whose UserSummaryCallback posts a Result into that same LiveData,
 * and returns the LiveData at once. The callback also uses tag for its log lines.
 */
package app.melvolin.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mirodex.melvolin.http.services.frontend.UserService;
import com.mirodex.melvolin.model.User;

import kotlin.KotlinNullPointerException;
import kotlin.jvm.internal.Intrinsics;

public final class ContributorViewModel extends ViewModel {

	public final String tag;
	public final UserService userService;

	public MutableLiveData<Result<User>> userResult;

	/**
	 * Set to true by UserSummaryCallback after a successful reply.
	 */
	public boolean loaded;

	public ContributorViewModel(UserService userService) {
		if (userService == null) {
			Intrinsics.checkNotNullParameter(userService, "userService");
			throw null;
		}
		this.userService = userService;
		String simpleName = ContributorViewModel.class.getSimpleName();
		Intrinsics.checkExpressionValueIsNotNull(simpleName, "ContributorViewModel::class.java.simpleName");
		this.tag = simpleName;
	}

	public final LiveData<Result<User>> loadContributor(int userId) {
		// Created once and then reused, so repeated calls return the same LiveData and each new
		// reply replaces the previous value.
		if (userResult == null) {
			userResult = new MutableLiveData<>();
		}
		// The callback reads userResult, so the LiveData has to exist before the request is
		// queued.
		userService.userSummary(userId).enqueue(new UserSummaryCallback(this));

		MutableLiveData<Result<User>> userResult = this.userResult;
		if (userResult == null) {
			throw new KotlinNullPointerException();
		}
		return userResult;
	}
}
