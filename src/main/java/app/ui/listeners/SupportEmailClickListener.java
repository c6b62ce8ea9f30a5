/*
 * Opens an app chooser for a mailto SENDTO intent addressed to the stored user's e-mail, with the
 * chooser title taken from a string resource. The address is read from the user when the click
 * happens, not when the listener is built.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.UserProfileFragment;
import com.mirodex.melvolin.model.User;

/**
 * A {@link View.OnClickListener} that opens an e-mail chooser addressed to the given user.
 */
public final class SupportEmailClickListener implements View.OnClickListener {

    public final UserProfileFragment fragment;
    public final User user;

    public final void sendSupportEmail() {
        // Uri.fromParts encodes the address as the scheme-specific part, so characters in it are
        // escaped rather than parsed as URI syntax.
        Intent emailIntent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", this.user.getEmail(), (String) null));

        Fragment fragment = this.fragment;
        // Fragment.getResources needs an attached fragment and throws IllegalStateException
        // otherwise.
        fragment.startActivity(Intent.createChooser(emailIntent, fragment.getResources().getString(R.string.contact_support_action_title)));

    }

    public SupportEmailClickListener(UserProfileFragment userProfileFragment, User user){
        this.fragment = userProfileFragment;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        sendSupportEmail();
    }

}
