package app.melvolin.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.mirodex.melvolin.model.User;
import com.mirodex.melvolin.model.frontend.dto.UserSummaryDto;

import kotlin.KotlinNullPointerException;

import w.d;
import w.e0;
import w.f;

public final class UserSummaryCallback implements f<UserSummaryDto> {

	public final ContributorViewModel viewModel;

	public UserSummaryCallback(ContributorViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override public void a(d<UserSummaryDto> call, e0<UserSummaryDto> response) {
		if (response != null && response.c()) {
			viewModel.loaded = true;
			MutableLiveData<Result<User>> userResult = viewModel.userResult;
			if (userResult == null) {
				throw new KotlinNullPointerException();
			}
			UserSummaryDto body = response.b;
			if (body == null) {
				throw new KotlinNullPointerException();
			}
			User userSummary = body.getUserSummary();
			userResult.h(new Result<>(true, userSummary, ""));
		}
	}

	@Override public void b(d<UserSummaryDto> call, Throwable t) {
		Log.e(viewModel.tag, "Error loading contributor", t);
		MutableLiveData<Result<User>> userResult = viewModel.userResult;
		if (userResult == null) {
			throw new KotlinNullPointerException();
		}
		User u = new User(null, 0, null, false, null, null, null, false,
				null, null, null, null, null, null, null,
				null, null, null, null, 0,
				null, 0, 0, null, null,
				null, 0, null, null, null,
				null, null, -1, null);
		userResult.h(new Result<>(false, u, "Error loading contributor"));
	}
}
