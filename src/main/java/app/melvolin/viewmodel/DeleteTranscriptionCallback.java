/*
 * Turns the reply to a transcription delete into a one-shot Event on
 * TranscriptionViewModel2.deleteResult. Any successful HTTP status posts a success Result. An
 * error status or a transport failure posts the same failure Result, and a transport failure is
 * also logged and reported through the view model's analytics driver.
 */
package app.melvolin.viewmodel;

import android.util.Log;

import app.viewmodel.event.Event;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeleteTranscriptionCallback implements Callback<Void> {

	public final TranscriptionViewModel2 viewModel;

	public DeleteTranscriptionCallback(TranscriptionViewModel2 viewModel) {
		this.viewModel = viewModel;
	}

	@Override public void onResponse(Call<Void> call, Response<Void> response) {
		if (call == null) {
			Intrinsics.checkNotNullParameter(call, "call");
			throw null;
		}
		if (response == null) {
			Intrinsics.checkNotNullParameter(response, "response");
			throw null;
		}

		if (response.isSuccessful()) {
			// Success carries data true and an empty message. The body is never read.
			viewModel.deleteResult.postValue(new Event(new Result(true, true, "")));
		} else {
			postFailure();
		}
	}

	@Override public void onFailure(Call<Void> call, Throwable t) {
		if (call == null) {
			Intrinsics.checkNotNullParameter(call, "call");
			throw null;
		}
		if (t == null) {
			Intrinsics.checkNotNullParameter(t, "t");
			throw null;
		}

		Log.e("TranscriptionViewModel", "error deleting transcription", t);
		viewModel.analyticsDriver.logException(t);

		postFailure();
	}

	public final void postFailure() {
		// Failure carries data false and a message that can be shown to the user.
		viewModel.deleteResult.postValue(new Event(new Result(false, false, "Error deleting transcription")));
	}
}
