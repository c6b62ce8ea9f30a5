/*
 * Asks the user, through a yes/no ButtonDialog, whether to add GPS coordinates to the memorial
 * shown by the fragment. No only closes the choice; Yes updates the location at once when fine
 * location is already granted, and otherwise requests that permission, first explaining why in a
 * snackbar when the fragment says a rationale should be shown. The fragment must be attached to an
 * activity when this runs, since requireActivity throws otherwise.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.MemorialDetailsFragment;
import com.google.android.material.snackbar.Snackbar;

import app.dialog.ButtonDialog;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

import kotlin.jvm.internal.Intrinsics;

public final class GpsPermissionRunnable implements Runnable {
    public final MemorialDetailsFragment fragment;

    public GpsPermissionRunnable(MemorialDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FragmentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        ButtonDialog dialog = new ButtonDialog(activity);
        dialog.setTitle(R.string.memorial_action_update_gps_coords_title);
        String text = this.fragment.getResources().getString(R.string.memorial_action_add_gps_message);
        dialog.setMessage(text);
        text = this.fragment.getResources().getString(R.string.action_no);
        Intrinsics.checkExpressionValueIsNotNull(text, "resources.getString(R.string.action_no)");
        // No gets the -2 slot with no listener, so it starts nothing further here; Yes takes the
        // -1 slot below.
        dialog.setButton(-2, text, (DialogInterface.OnClickListener)null);
        text = this.fragment.getResources().getString(R.string.action_yes);
        Intrinsics.checkExpressionValueIsNotNull(text, "resources.getString(R.string.action_yes)");
        dialog.setButton(-1, text, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                if (!GpsPermissionRunnable.this.fragment.hasFineLocationPermission()) {
                    // With a rationale due, the permission request waits until the user taps OK on
                    // the snackbar; otherwise it is made immediately. Both paths pass request code
                    // 21.
                    if (GpsPermissionRunnable.this.fragment.shouldShowLocationRationale()) {
                        Snackbar snackbar = Snackbar.make(GpsPermissionRunnable.this.fragment.requireActivity().findViewById(android.R.id.content),
                                R.string.location_for_memorial, 0);
                        snackbar.setAction(R.string.action_ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ViewSwazzledHooks.OnClickListener._preOnClick(this, v);
                                GpsPermissionRunnable.this.fragment.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 21);
                            }
                        });
                        snackbar.show();
                    } else {
                        GpsPermissionRunnable.this.fragment.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 21);
                    }
                } else {
                    // Permission already held, so the fragment's location update runs without any
                    // request.
                    MemorialDetailsFragment.updateGpsLocationOf(GpsPermissionRunnable.this.fragment);
                }

            }
        });
        dialog.show();
    }
}
