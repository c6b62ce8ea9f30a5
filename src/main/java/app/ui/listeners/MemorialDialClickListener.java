/*
 * Opens the phone dialer pre-filled with the number given at construction. It does this with a
 * DIAL intent whose URI is "tel:" followed by that number.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.support.ClickGuard;
import app.ui.ViewUtils;

import com.mirodex.melvolin.fragment.MemorialDetailsFragment;

public final class MemorialDialClickListener extends ClickGuard.SingleClickListener {
    public final MemorialDetailsFragment fragment;
    public final String phoneNumber;

    public MemorialDialClickListener(MemorialDetailsFragment memorialDetailsFragment, String str) {
        this.fragment = memorialDetailsFragment;
        this.phoneNumber = str;
    }

    @Override // app.support.ClickGuard.SingleClickListener
    public void onSafeClick(View view) {
        // DIAL only fills in the dialer, and the user still places the call. The number is
        // appended as given, with no encoding.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(ViewUtils.newStringBuilder("tel:").append(this.phoneNumber).toString()));
        this.fragment.startActivity(intent);
    }
}
