package app.melvolin.viewmodel;

import android.util.Log;

import app.ui.ViewUtils;
import app.viewmodel.event.Event;

import com.mirodex.melvolin.model.dto.RotateResponse;

import kotlin.jvm.internal.Intrinsics;

import w.d;
import w.e0;
import w.f;

public final class RotateImageCallback implements f<RotateResponse> {

	public final TranscriptionViewModel2 viewModel;
	public final int degrees;

	public RotateImageCallback(TranscriptionViewModel2 viewModel, int degrees) {
		this.viewModel = viewModel;
		this.degrees = degrees;
	}

	@Override public void a(d<RotateResponse> call, e0<RotateResponse> response) {
		if (call == null) {
			Intrinsics.h("call");
			throw null;
		}
		if (response == null) {
			Intrinsics.h("response");
			throw null;
		}

		if (response.c()) {
			RotateResponse body = response.b;
			if (body != null && body.getStatus() == 200) {
				viewModel.updateResult.h((new Event(new Result(true, true, ""))));
				return;
			}
		}
		postFailure();
	}

	@Override public void b(d<RotateResponse> call, Throwable t) {
		if (call == null) {
			Intrinsics.h("call");
			throw null;
		}
		if (t == null) {
			Intrinsics.h("t");
			throw null;
		}

		Log.e("TranscriptionViewModel", ViewUtils.newStringBuilder("error rotating image: ").append(degrees)
				.toString(), t);
		viewModel.analyticsDriver.recordException(t);

		postFailure();
	}

	public final void postFailure() {
		viewModel.updateResult.h(new Event(new Result(false, false, "Error rotating image")));
	}
}
