package app.ui.listeners;

import android.Manifest;
import android.content.DialogInterface;

import com.mirodex.melvolin.fragment.CemeteryDiscoveryResultsFragment;

/**
 * The two buttons of the "use current location" dialog on the cemetery map: mode 0 (search) opens
 * the discover search, mode 1 (current location) asks for the fine location permission; its result
 * (request code 21) comes back to the fragment.
 */
public final class LocationChoiceClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final CemeteryDiscoveryResultsFragment fragment;

    public LocationChoiceClickListener(int mode, CemeteryDiscoveryResultsFragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mode == 0) {
            CemeteryDiscoveryResultsFragment.navigateToSearch(fragment);
        } else {
            fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 21);
        }
    }
}
