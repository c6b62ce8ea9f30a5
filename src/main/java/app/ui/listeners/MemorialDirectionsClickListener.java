/*
 * Opens directions to a memorial's cemetery. It builds a maps URL whose destination is the address
 * formatted by the fragment, then sends a VIEW intent for that URL from the fragment.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.support.ClickGuard;
import app.ui.ViewUtils;

import com.mirodex.melvolin.fragment.MemorialDetailsFragment;

public final class MemorialDirectionsClickListener extends ClickGuard.SingleClickListener {
    public final MemorialDetailsFragment fragment;

    public MemorialDirectionsClickListener(MemorialDetailsFragment memorialDetailsFragment) {
        this.fragment = memorialDetailsFragment;
    }

    @Override // app.support.ClickGuard.SingleClickListener
    public void onSafeClick(View view) {
        MemorialDetailsFragment memorialDetailsFragment = this.fragment;
        // formatAddress receives the cemetery's latitude, longitude, street, city, state, zip and
        // country, each read from the memorial details. Its result is appended unchanged after the
        // destination parameter.
        String url = ViewUtils.concatTwo("https://maps.google.com/maps?f=d&daddr=", memorialDetailsFragment.formatAddress(MemorialDetailsFragment.getMemorialDetails(memorialDetailsFragment).getCemeteryLatitude(), MemorialDetailsFragment.getMemorialDetails(this.fragment).getCemeteryLongitude(), MemorialDetailsFragment.getMemorialDetails(this.fragment).getCemeteryStreetAddress(), MemorialDetailsFragment.getMemorialDetails(this.fragment).getCemeteryCityName(), MemorialDetailsFragment.getMemorialDetails(this.fragment).getCemeteryStateName(), MemorialDetailsFragment.getMemorialDetails(this.fragment).getCemeteryStreetZip(), MemorialDetailsFragment.getMemorialDetails(this.fragment).getCemeteryCountryName()));
        // VIEW lets the system pick an app that can open the URL.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        this.fragment.startActivity(intent);
    }
}
