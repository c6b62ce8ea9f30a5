package app.ui.listeners;

import android.util.Log;

import androidx.activity.ComponentActivity;

import com.mirodex.melvolin.fragment.AddToVirtualCemeteryFragment;
import com.mirodex.melvolin.model.dto.SimpleStatusDto;

import app.dialog.IndeterminateDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for adding a memorial to the Virtual Cemetery.
 * <p/>
 * Every response, successful or not, counts down the pending updates; when
 * none remain the dialog is dismissed and the screen is closed.
 * <p/>
 * Failures are logged.
 */
public final class AddToVirtualCemeteryCallback implements Callback<SimpleStatusDto> {

    public final AddToVirtualCemeteryFragment fragment;

    public final IndeterminateDialog dialog;

    public AddToVirtualCemeteryCallback(AddToVirtualCemeteryFragment fragment, IndeterminateDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<SimpleStatusDto> call, Response<SimpleStatusDto> response) {
        // Every outcome decrements selectedCount exactly once. The fragment must set it to the
        // number of calls made before any response arrives.
        if (!response.isSuccessful()) {
            finishUpdate();

        } else {
            // An error in a successful body is logged, then counted like any failure.
            if (response.body().getError() != null) {
                Log.e(AddToVirtualCemeteryFragment.TAG, new StringBuilder("Error updating memorial in cemetery: ").append(response.body().getError().getMessage()).toString());
                finishUpdate();

            } else {
                // One fewer pending update; close once all have finished
                fragment.selectedCount--;
                // Only exact zero closes the screen. With 3 selected, the third response dismisses
                // the dialog and goes back, whether it succeeded or failed.
                if (fragment.selectedCount == 0) {
                    dialog.dismiss();

                    final ComponentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        // Leaves the screen once the last update finishes. This is skipped when
                        // the fragment is detached, but the dialog is still dismissed.
                        activity.onBackPressed();
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call<SimpleStatusDto> call, Throwable t) {
        Log.e(AddToVirtualCemeteryFragment.TAG, "Error updating memorial in virtual cemetery", t);
        finishUpdate();
    }

    public final void finishUpdate() {
        fragment.selectedCount--;
        if (fragment.selectedCount == 0) {
            dialog.dismiss();

            final ComponentActivity activity = fragment.getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }
}
