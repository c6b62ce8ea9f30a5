/*
 * Handles a button on the home-location dialog. The dialog is dismissed first. Then, if a location
 * was captured when the listener was built, its latitude and longitude are copied into the
 * edit-profile fragment, and the fragment's location views are refreshed from its root view.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.location.Location;
import android.view.View;

import app.dialog.ButtonDialog;

import com.mirodex.melvolin.fragment.EditUserProfileFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LocationDialogClickListener implements DialogInterface.OnClickListener {
    public final EditUserProfileFragment fragment;
    public final ButtonDialog dialog;
    public final Location location;

    public LocationDialogClickListener(EditUserProfileFragment editUserProfileFragment, ButtonDialog buttonDialog, Location location2) {
        this.fragment = editUserProfileFragment;
        this.dialog = buttonDialog;
        this.location = location2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Dismissing first closes the dialog even when no location was captured.
        this.dialog.dismiss();
        Location location2 = this.location;
        if (location2 != null) {
            EditUserProfileFragment editUserProfileFragment = this.fragment;
            editUserProfileFragment.latitude = location2.getLatitude();
            this.fragment.longitude = this.location.getLongitude();
            EditUserProfileFragment editUserProfileFragment2 = this.fragment;
            // requireView means the fragment must still have its view at click time.
            View requireView = editUserProfileFragment2.requireView();
            Intrinsics.checkExpressionValueIsNotNull(requireView, "requireView()");
            // The views are refreshed only after both coordinates are stored, so they reflect the
            // new latitude and longitude together.
            editUserProfileFragment2.updateLocationViews(requireView);
        }
    }
}
