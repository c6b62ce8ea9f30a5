/*
 * Handles the reply to a cemetery listing request for CemeteriesViewModel. Only a successful
 * response whose body holds a non-null cemetery list is counted; the result goes to the view
 * model's cemeteries LiveData as one CemeteriesNearby value. Error statuses, a missing body or
 * list, and transport failures post nothing.
 */
package app.melvolin.viewmodel;

import com.mirodex.melvolin.model.Cemetery;
import com.mirodex.melvolin.model.dto.CemeteriesDto;

import java.util.List;

import kotlin.KotlinNullPointerException;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Totals the photo requests of the returned cemeteries and posts them with the number of
 * cemeteries that have any.
 */
public final class CemeteriesCallback2 implements Callback<CemeteriesDto> {
	public final CemeteriesViewModel viewModel;

	public CemeteriesCallback2(CemeteriesViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override public void onResponse(Call<CemeteriesDto> call, Response<CemeteriesDto> response) {
		if (call == null) {
			Intrinsics.checkNotNullParameter(call, "call");
			throw null;
		}
		if (response == null) {
			Intrinsics.checkNotNullParameter(response, "response");
			throw null;
		}

		if (response.isSuccessful()) {
			CemeteriesDto summary = response.body();
			// If the body or its list is null the method returns without posting, and observers
			// keep their last value.
			if ((summary != null ? summary.getCemetery() : null) != null) {
				CemeteriesDto body = response.body();
				if (body == null) {
					throw new KotlinNullPointerException();
				}

				List<Cemetery> cemeteries = body.getCemetery();
				if (cemeteries == null) {
					throw new KotlinNullPointerException();
				}

				int cemeteryWithRequestCount = 0;
				int requestWithCountCount = 0;

				// Example: approxPhotoRequests of 3, 0 and 5 give cemeteryWithRequestCount 2 and
				// requestWithCountCount 8, because zero or negative counts are skipped.
				for (Cemetery it : cemeteries) {
					if (it.getApproxPhotoRequests() > 0) {
						cemeteryWithRequestCount++;
						requestWithCountCount += it.getApproxPhotoRequests();
					}
				}

				// The request total is passed first and the cemetery count second, so the example
				// posts CemeteriesNearby(8, 2). postValue may be called from any thread.
				viewModel.cemeteries.postValue(new CemeteriesNearby(requestWithCountCount, cemeteryWithRequestCount));
			}
		}
	}

	/**
	 * A failed call posts nothing, so the LiveData keeps whatever it last held.
	 */
	@Override public void onFailure(Call<CemeteriesDto> call, Throwable t) {
		if (call == null) {
			Intrinsics.checkNotNullParameter(call, "call");
			throw null;
		} else if (t == null) {
			Intrinsics.checkNotNullParameter(t, "t");
			throw null;
		}
	}
}
