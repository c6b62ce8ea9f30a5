/*
 * Reports the reply to an image rotation request as an Event on
 * TranscriptionViewModel2.updateResult; degrees is used only in the failure log. Success needs a
 * successful HTTP status and a body whose status equals 200. Every other reply, and every
 * transport failure, posts one failure Result, and transport failures are also logged and passed
 * to the analytics driver.
 */
package app.melvolin.viewmodel;

import android.util.Log;

import app.ui.ViewUtils;
import app.viewmodel.event.Event;

import com.mirodex.melvolin.model.dto.RotateResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RotateImageCallback implements Callback<RotateResponse> {

	public final TranscriptionViewModel2 viewModel;
	public final int degrees;

	public RotateImageCallback(TranscriptionViewModel2 viewModel, int degrees) {
		this.viewModel = viewModel;
		this.degrees = degrees;
	}

	@Override public void onResponse(Call<RotateResponse> call, Response<RotateResponse> response) {
		if (call == null) {
			Intrinsics.checkNotNullParameter(call, "call");
			throw null;
		}
		if (response == null) {
			Intrinsics.checkNotNullParameter(response, "response");
			throw null;
		}

		if (response.isSuccessful()) {
			RotateResponse body = response.body();
			// Example: an HTTP 200 reply whose body status is 500 still counts as a failure.
			if (body != null && body.getStatus() == 200) {
				viewModel.updateResult.postValue((new Event(new Result(true, true, ""))));
				return;
			}
		}
		postFailure();
	}

	@Override public void onFailure(Call<RotateResponse> call, Throwable t) {
		if (call == null) {
			Intrinsics.checkNotNullParameter(call, "call");
			throw null;
		}
		if (t == null) {
			Intrinsics.checkNotNullParameter(t, "t");
			throw null;
		}

		// With degrees 90, the log message reads "error rotating image: 90".
		Log.e("TranscriptionViewModel", ViewUtils.newStringBuilder("error rotating image: ").append(degrees)
				.toString(), t);
		viewModel.analyticsDriver.logException(t);

		postFailure();
	}

	public final void postFailure() {
		viewModel.updateResult.postValue(new Event(new Result(false, false, "Error rotating image")));
	}
}
