/*
 * Opens a chooser of mail apps with a support message to a fixed address. The subject ends with
 * the user's email, and the body is prefilled with app, device and account details. The fragment
 * supplies the strings and starts the activity; the user object supplies email and contributor id.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import app.support.ClickGuard.SingleClickListener;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.UserProfileFragment;
import com.mirodex.melvolin.model.User;

import java.util.Locale;

/**
 * Allows for manually contacting support from an external mail client.
 * The text is prefilled with some important information about the user's Android app
 */
public final class ContactSupportClickListener extends SingleClickListener {
    public final UserProfileFragment fragment;
    public final User user;

    public ContactSupportClickListener(UserProfileFragment fragment, User user) {
        super();
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onSafeClick(View view) {
        // SENDTO with a mailto URI limits the choice to apps that handle email, not every sharing
        // target.
        Intent email = new Intent("android.intent.action.SENDTO",
                Uri.fromParts("mailto", "contact@mail.example", null));
        email.putExtra(
                "android.intent.extra.SUBJECT",
                fragment.getResources().getString(R.string.contact_support_subject) + user.getEmail());
        // The leading blank lines leave room for the user's own text above the details block; the
        // app version is a fixed literal.
        String emailBody =
                "\n\n\n\n\n\n\n\n" +
                        "App Version: 2.8.3\n" +
                        "System Version (SDK): " + Build.VERSION.SDK_INT + "\n" +
                        "System Version (Release): " + Build.VERSION.RELEASE + "\n" +
                        "Platform: Android\n" +
                        "Manufacturer: " + Build.MANUFACTURER + "\n" +
                        "Model: " + Build.MODEL + "\n" +
                        "Product: " + Build.PRODUCT + "\n" +
                        "Locale: " + Locale.getDefault() + "\n" +
                        "Contributor: " + user.getContributorId();
        email.putExtra("android.intent.extra.TEXT", emailBody);
        // createChooser shows the picker with its title even when a default mail app is set.
        fragment.startActivity(Intent.createChooser(
                email,
                fragment.getResources().getString(R.string.contact_support_action_title)));
    }
}
