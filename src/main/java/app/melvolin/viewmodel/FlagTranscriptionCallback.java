package app.melvolin.viewmodel;

import android.util.Log;

import app.viewmodel.event.Event;

import com.mirodex.melvolin.model.frontend.FlagResponse;

import kotlin.jvm.internal.Intrinsics;

import w.d;
import w.e0;
import w.f;

public final class FlagTranscriptionCallback implements f<FlagResponse> {

	public final TranscriptionViewModel2 viewModel;

	public FlagTranscriptionCallback(TranscriptionViewModel2 viewModel) {
		this.viewModel = viewModel;
	}

	@Override public void a(d<FlagResponse> call, e0<FlagResponse> response) {
		if (call == null) {
			Intrinsics.h("call");
			throw null;
		}
		if (response == null) {
			Intrinsics.h("response");
			throw null;
		}

		if (response.c()) {
			FlagResponse body = response.b;
			if ((body == null ? null : body.getStatus()) != null) {
				viewModel.skipResult.h(new Event(new Result(true, true, "")));
				return;
			}
		}
		postFailure();
	}

	@Override public void b(d<FlagResponse> call, Throwable t) {
		if (call == null) {
			Intrinsics.h("call");
			throw null;
		}
		if (t == null) {
			Intrinsics.h("t");
			throw null;
		}

		Log.e("TranscriptionViewModel", "error flagging transcription", t);
		viewModel.analyticsDriver.recordException(t);

		postFailure();
	}

	public final void postFailure() {
		viewModel.skipResult.h(new Event(new Result(false, false,"Error flagging transcription")));
	}
}
