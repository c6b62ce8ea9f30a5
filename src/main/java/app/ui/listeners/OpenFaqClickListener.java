/*
 * Opens the FAQ web page from the user profile fragment with an ACTION_VIEW intent, so whichever
 * app handles web links shows it.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.support.ClickGuard;
import com.mirodex.melvolin.fragment.UserProfileFragment;

public final class OpenFaqClickListener extends ClickGuard.SingleClickListener {
    public final UserProfileFragment fragment;

    public OpenFaqClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View view) {
        Intent faqIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.memorials.example/list-faqs"));
        // startActivity throws ActivityNotFoundException when no installed app can handle the
        // intent.
        fragment.startActivity(faqIntent);
    }
}
