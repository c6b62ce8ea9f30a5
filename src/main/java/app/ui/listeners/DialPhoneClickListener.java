package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.support.ClickGuard.SingleClickListener;
import com.mirodex.melvolin.fragment.CemeteryDetailsFragment;
import app.ui.ViewUtils;

/**
 * Clicking on any of the phone numbers associated with the cemetery opens the
 * dialer with the selected phone number.
 */
public final class DialPhoneClickListener extends SingleClickListener {
    public final CemeteryDetailsFragment fragment;
    public final String phoneNumber;


    public DialPhoneClickListener(CemeteryDetailsFragment fragment, String phoneNumber) {
        super();
        this.fragment = fragment;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onSafeClick(View view) {
        // ACTION_DIAL only fills in the dialer and never places the call, so no call permission is
        // needed. The number is appended to "tel:" exactly as given.
        Intent dial = new Intent("android.intent.action.DIAL",
                Uri.parse(ViewUtils.newStringBuilder("tel:")
                        .append(phoneNumber)
                        .toString()));
        fragment.startActivity(dial);
    }

}
