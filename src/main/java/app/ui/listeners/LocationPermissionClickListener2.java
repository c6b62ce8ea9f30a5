/*
 * Handles a tap that refreshes the user's location on the profile edit screen. With fine location
 * already granted it refreshes at once. Otherwise it either shows a rationale snackbar whose OK
 * action asks for the permission, or it asks directly. Both request paths use request code 21, so
 * the fragment's permission result handling sees the same code either way.
 */
package app.ui.listeners;

import android.view.View;

import app.support.ClickGuard;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.EditUserProfileFragment;
import com.google.android.material.snackbar.Snackbar;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

/** Refreshes the location, asking for the fine location permission first when it is missing. */
public final class LocationPermissionClickListener2 extends ClickGuard.SingleClickListener {

  public final EditUserProfileFragment fragment;

  public LocationPermissionClickListener2(EditUserProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSafeClick(View view) {
    if (this.fragment.hasFineLocationPermission()) {
      EditUserProfileFragment.refreshLocation(this.fragment);
      return;
    }
    // The rationale path requests nothing until the user presses OK on the snackbar.
    if (this.fragment.shouldShowLocationRationale()) {
      Snackbar snackBar = Snackbar.make(this.fragment.requireActivity().findViewById(android.R.id.content), R.string.location_profile, Snackbar.LENGTH_LONG);
      snackBar.setAction(R.string.action_ok, new LocationPermissionClickListener(this));
      snackBar.show();
    } else {
      EditUserProfileFragment editUserProfileFragment = this.fragment;
        String[] permissions = {"android.permission.ACCESS_FINE_LOCATION"};
      editUserProfileFragment.requestPermissions(permissions, 21);
    }
  }

  /**
   * Snackbar action that makes the same fine location request as the direct path, reaching the
   * fragment through the outer listener.
   */
  private static final class LocationPermissionClickListener implements View.OnClickListener {

    private final LocationPermissionClickListener2 owner;

    LocationPermissionClickListener(LocationPermissionClickListener2 owner) {
      this.owner = owner;
    }

    @Override
    public void onClick(View view) {
      ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
      EditUserProfileFragment editUserProfileFragment = this.owner.fragment;
        String[] permissions = {"android.permission.ACCESS_FINE_LOCATION"};
      editUserProfileFragment.requestPermissions(permissions, 21);
    }
  }
}
