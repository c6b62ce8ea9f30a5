/*
 * Applies the server's reply to saving a memorial's interment coordinates. On success it dismisses
 * the owner's progress dialog, writes the latitude and longitude held by this callback into the
 * fragment's memorial details, and rebinds the location views. Every failure dismisses the dialog
 * and, when an activity is attached, shows the GPS failure dialog with either the server's error
 * message or a generic string.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.MemorialDetailsFragment;
import com.mirodex.melvolin.fragment.MemorialDetailsFragment.LatLonUpdate;
import com.mirodex.melvolin.model.dto.SimpleStatusDto;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the request that updates a memorial's interment latitude and longitude.
 */
public final class MemorialLatLonCallback implements Callback<SimpleStatusDto> {

    /**
     * Supplies both the details fragment and the progress dialog this callback dismisses.
     */
    public final LatLonUpdate owner;
    /**
     * The coordinates sent with the request; they are written into the details only after the
     * server accepts them.
     */
    public final double latitude;
    public final double longitude;

    public MemorialLatLonCallback(LatLonUpdate owner, double latitude, double longitude) {
        this.owner = owner;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onResponse(Call<SimpleStatusDto> call, Response<SimpleStatusDto> response) {
        if (call == null) {
            Intrinsics.checkNotNullParameter(call, "call");
            throw null;
        }
        if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
            throw null;
        }

        // When isSuccessful() is false, the generic lat/lon error string is shown.
        if (!response.isSuccessful()) {
            // With no context the message falls back to an empty string, since getString needs an
            // attached context.
            String errorMessage = owner.fragment.getContext() != null ? owner.fragment.getString(R.string.memorial_update_lat_lon_error) : "";
            Intrinsics.checkExpressionValueIsNotNull(errorMessage, "getString(R.string.memorial_update_lat_lon_error)");
            showError(errorMessage);
            return;
        }
        SimpleStatusDto body = response.body();
        // A successful status with a null body throws a NullPointerException rather than showing
        // an error.
        if (body == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        if (body.getError() != null) {
            SimpleStatusDto body2 = response.body();
            if (body2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            com.mirodex.melvolin.model.dto.Error error = body2.getError();
            if (error == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The server's own message is shown here instead of the generic string.
            showError(error.getMessage());
            return;
        }

        // With no activity none of this runs, so the dialog is not dismissed and the new
        // coordinates are not stored.
        if (owner.fragment.getActivity() != null) {
            owner.progressDialog.dismiss();

            MemorialDetailsFragment.getMemorialDetails(owner.fragment).setIntermentLatitude(latitude);
            MemorialDetailsFragment.getMemorialDetails(owner.fragment).setIntermentLongitude(longitude);

            // Rebinding needs the fragment's view; without one the coordinates are stored but not
            // redrawn.
            if (owner.fragment.getView() != null) {
                MemorialDetailsFragment memorialDetailsFragment = owner.fragment;
                View requireView = memorialDetailsFragment.requireView();
                Intrinsics.checkExpressionValueIsNotNull(requireView, "requireView()");
                memorialDetailsFragment.bindLocation(requireView);
            }
        }
    }

    @Override
    public void onFailure(Call<SimpleStatusDto> call, Throwable throwable) {
        if (call == null) {
            Intrinsics.checkNotNullParameter(call, "call");
            throw null;
        }
        if (throwable == null) {
            Intrinsics.checkNotNullParameter(throwable, "t");
            throw null;
        }

        Log.e("MemorialDetailsFragment", "Error updating lat&lon", throwable);
        String string = owner.fragment.getContext() != null ? owner.fragment.getString(R.string.memorial_update_lat_lon_error) : "";
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.memorial_update_lat_lon_error)");
        showError(string);
    }

    /**
     * Dismisses first, so the dialog is closed even when no activity is attached to show the
     * failure dialog.
     */
    public final void showError(String errorMessage) {
        owner.progressDialog.dismiss();

        if (owner.fragment.getActivity() != null) {
            MemorialDetailsFragment.showGpsFailureDialog(owner.fragment, errorMessage);
        }
    }
}
