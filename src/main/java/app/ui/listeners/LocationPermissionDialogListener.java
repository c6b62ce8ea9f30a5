/*
 * Dialog button listener for the search dashboard: whichever button fires it, it closes the
 * clicked dialog and then has the fragment request fine location permission with request code 21.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.mirodex.melvolin.fragment.SearchDashboardFragment;

public final class LocationPermissionDialogListener implements DialogInterface.OnClickListener {
    public final SearchDashboardFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.fragment.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 21);
    }

    public LocationPermissionDialogListener(SearchDashboardFragment fragment) {
        this.fragment = fragment;
    }
}
