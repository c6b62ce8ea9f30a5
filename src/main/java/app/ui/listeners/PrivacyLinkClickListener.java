/*
 * Opens a fixed privacy statement web page with an ACTION_VIEW intent, started from the user
 * profile fragment when the guarded click fires.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.support.ClickGuard;
import com.mirodex.melvolin.fragment.UserProfileFragment;

public final class PrivacyLinkClickListener extends ClickGuard.SingleClickListener {
    public final UserProfileFragment fragment;

    public PrivacyLinkClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View v) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.records-site.example/cs/legal/privacystatement"));
        // Fragment.startActivity needs the fragment to be attached to an activity, or it throws.
        fragment.startActivity(intent);
    }

}
