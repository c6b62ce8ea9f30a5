/*
 * Opens driving directions to the displayed cemetery. Its formatted location is appended to a
 * Google Maps directions URL and fired as a VIEW intent, which a maps app or browser can handle.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.support.ClickGuard.SingleClickListener;
import com.mirodex.melvolin.fragment.CemeteryDetailsFragment;
import com.mirodex.melvolin.model.frontend.Cemetery;
import app.ui.ViewUtils;

/**
 * Integrates with Google maps. Displays a directions menu for the user.
 */
public final class DirectionsClickListener extends SingleClickListener {
    public final CemeteryDetailsFragment fragment;

    public DirectionsClickListener(CemeteryDetailsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View v) {
        Cemetery cemetery = fragment.cemetery;
        // f=d requests directions and daddr sets the destination; formatAddress gets the
        // coordinates and every address part and returns the destination text.
        String directionsUrl = ViewUtils.concatTwo("https://maps.google.com/maps?f=d&daddr=",
                fragment.formatAddress(cemetery.getLatitude(), cemetery.getLongitude(),
                        cemetery.getStreetAddress(), cemetery.getCityName(), cemetery.getStateName(),
                        cemetery.getStreetZip(), cemetery.getCountryName()));
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(directionsUrl));
        fragment.startActivity(intent);
    }
}
