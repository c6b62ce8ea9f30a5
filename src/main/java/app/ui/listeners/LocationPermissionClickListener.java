/*
 * Asks the system for fine location permission on behalf of the discovery results fragment when
 * the attached view is clicked.
 */
package app.ui.listeners;

import android.Manifest;
import android.view.View;

import com.mirodex.melvolin.fragment.CemeteryDiscoveryResultsFragment;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

/**
 * Click listener that requests the location permission.
 */
public final class LocationPermissionClickListener implements View.OnClickListener {

    public final CemeteryDiscoveryResultsFragment fragment;

    /**
     * Constructor.
     *
     * @param fragment Search results fragment.
     */
    public LocationPermissionClickListener(CemeteryDiscoveryResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        // The answer comes back to the fragment's onRequestPermissionsResult with request code 21,
        // which tells this request apart from others.
        fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                21);
    }
}
