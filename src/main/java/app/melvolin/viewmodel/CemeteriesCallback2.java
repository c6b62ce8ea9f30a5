package app.melvolin.viewmodel;

import com.mirodex.melvolin.model.Cemetery;
import com.mirodex.melvolin.model.dto.CemeteriesDto;

import java.util.List;

import kotlin.KotlinNullPointerException;
import kotlin.jvm.internal.Intrinsics;

import w.d;
import w.e0;
import w.f;

/**
 * Totals the photo requests of the returned cemeteries and posts them with the number of
 * cemeteries that have any.
 */
public final class CemeteriesCallback2 implements f<CemeteriesDto> {
	public final CemeteriesViewModel viewModel;

	public CemeteriesCallback2(CemeteriesViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override public void a(d<CemeteriesDto> call, e0<CemeteriesDto> response) {
		if (call == null) {
			Intrinsics.h("call");
			throw null;
		}
		if (response == null) {
			Intrinsics.h("response");
			throw null;
		}

		if (response.c()) {
			CemeteriesDto summary = response.b;
			if ((summary != null ? summary.getCemetery() : null) != null) {
				CemeteriesDto body = response.b;
				if (body == null) {
					throw new KotlinNullPointerException();
				}

				List<Cemetery> cemeteries = body.getCemetery();
				if (cemeteries == null) {
					throw new KotlinNullPointerException();
				}

				int cemeteryWithRequestCount = 0;
				int requestWithCountCount = 0;

				for (Cemetery it : cemeteries) {
					if (it.getApproxPhotoRequests() > 0) {
						cemeteryWithRequestCount++;
						requestWithCountCount += it.getApproxPhotoRequests();
					}
				}

				viewModel.cemeteries.h(new CemeteriesNearby(requestWithCountCount, cemeteryWithRequestCount));
			}
		}
	}

	@Override public void b(d<CemeteriesDto> call, Throwable t) {
		if (call == null) {
			Intrinsics.h("call");
			throw null;
		} else if (t == null) {
			Intrinsics.h("t");
			throw null;
		}
	}
}
