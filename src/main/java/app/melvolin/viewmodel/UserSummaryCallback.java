/*
 * Delivers the outcome of a contributor summary request into ContributorViewModel.userResult. A
 * successful reply marks the view model loaded and posts a success Result carrying the body's
 * user. An unsuccessful status is routed through onFailure with an IllegalStateException, so both
 * error paths log under the view model's tag and post one failure Result whose data is a
 * placeholder User.
 */
package app.melvolin.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.mirodex.melvolin.model.User;
import com.mirodex.melvolin.model.frontend.dto.UserSummaryDto;

import kotlin.KotlinNullPointerException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserSummaryCallback implements Callback<UserSummaryDto> {

	public final ContributorViewModel viewModel;

	public UserSummaryCallback(ContributorViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override public void onResponse(Call<UserSummaryDto> call, Response<UserSummaryDto> response) {
		// A null response is handled like an error status instead of being thrown.
		if (response != null && response.isSuccessful()) {
			viewModel.loaded = true;
			MutableLiveData<Result<User>> userResult = viewModel.userResult;
			// loadContributor creates userResult before the request is queued. A null here, or a
			// null body, throws.
			if (userResult == null) {
				throw new KotlinNullPointerException();
			}
			UserSummaryDto body = response.body();
			if (body == null) {
				throw new KotlinNullPointerException();
			}
			User userSummary = body.getUserSummary();
			userResult.postValue(new Result<>(true, userSummary, ""));
		} else {
			onFailure(call, new IllegalStateException("Unsuccessful response"));
		}
	}

	@Override public void onFailure(Call<UserSummaryDto> call, Throwable t) {
		Log.e(viewModel.tag, "Error loading contributor", t);
		MutableLiveData<Result<User>> userResult = viewModel.userResult;
		if (userResult == null) {
			throw new KotlinNullPointerException();
		}
		// A placeholder user with empty fields and -1 in its next-to-last argument, so observers
		// get non-null data even on failure.
		User u = new User(null, 0, null, false, null, null, null, false,
				null, null, null, null, null, null, null,
				null, null, null, null, 0,
				null, 0, 0, null, null,
				null, 0, null, null, null,
				null, null, -1, null);
		userResult.postValue(new Result<>(false, u, "Error loading contributor"));
	}
}
