package app.melvolin.viewmodel;

import android.util.Log;

import app.viewmodel.event.Event;

import kotlin.jvm.internal.Intrinsics;

import w.d;
import w.e0;
import w.f;

public final class DeleteTranscriptionCallback implements f<Void> {

	public final TranscriptionViewModel2 viewModel;

	public DeleteTranscriptionCallback(TranscriptionViewModel2 viewModel) {
		this.viewModel = viewModel;
	}

	@Override public void a(d<Void> call, e0<Void> response) {
		if (call == null) {
			Intrinsics.h("call");
			throw null;
		}
		if (response == null) {
			Intrinsics.h("response");
			throw null;
		}

		if (response.c()) {
			viewModel.deleteResult.h(new Event(new Result(true, true, "")));
		} else {
			postFailure();
		}
	}

	@Override public void b(d<Void> call, Throwable t) {
		if (call == null) {
			Intrinsics.h("call");
			throw null;
		}
		if (t == null) {
			Intrinsics.h("t");
			throw null;
		}

		Log.e("TranscriptionViewModel", "error deleting transcription", t);
		viewModel.analyticsDriver.recordException(t);

		postFailure();
	}

	public final void postFailure() {
		viewModel.deleteResult.h(new Event(new Result(false, false, "Error deleting transcription")));
	}
}
