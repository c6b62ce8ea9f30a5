/*
 * Reports the reply to a flag-transcription request as an Event on
 * TranscriptionViewModel2.skipResult. Success needs both a successful HTTP status and a body with
 * a non-null status. Every other outcome posts the same failure Result, and a transport failure is
 * also logged and sent to the analytics driver.
 */
package app.melvolin.viewmodel;

import android.util.Log;

import app.viewmodel.event.Event;

import com.mirodex.melvolin.model.frontend.FlagResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FlagTranscriptionCallback implements Callback<FlagResponse> {

	public final TranscriptionViewModel2 viewModel;

	public FlagTranscriptionCallback(TranscriptionViewModel2 viewModel) {
		this.viewModel = viewModel;
	}

	@Override public void onResponse(Call<FlagResponse> call, Response<FlagResponse> response) {
		if (call == null) {
			Intrinsics.checkNotNullParameter(call, "call");
			throw null;
		}
		if (response == null) {
			Intrinsics.checkNotNullParameter(response, "response");
			throw null;
		}

		if (response.isSuccessful()) {
			FlagResponse body = response.body();
			// Example: a 2xx reply with an empty body, or with a null status, falls through to
			// postFailure below.
			if ((body == null ? null : body.getStatus()) != null) {
				// The return skips the postFailure call that follows, so each reply posts exactly
				// one event.
				viewModel.skipResult.postValue(new Event(new Result(true, true, "")));
				return;
			}
		}
		postFailure();
	}

	@Override public void onFailure(Call<FlagResponse> call, Throwable t) {
		if (call == null) {
			Intrinsics.checkNotNullParameter(call, "call");
			throw null;
		}
		if (t == null) {
			Intrinsics.checkNotNullParameter(t, "t");
			throw null;
		}

		Log.e("TranscriptionViewModel", "error flagging transcription", t);
		viewModel.analyticsDriver.logException(t);

		postFailure();
	}

	public final void postFailure() {
		viewModel.skipResult.postValue(new Event(new Result(false, false,"Error flagging transcription")));
	}
}
