/*
 * Ends the session through the fragment's user manager, then pops the profile off the back stack,
 * and writes the analytics entry last.
 */
package app.ui.listeners;

import android.view.View;

import app.support.ClickGuard.SingleClickListener;
import com.mirodex.melvolin.fragment.UserProfileFragment;
import androidx.navigation.Navigation;

/**
 * Logs the user out, navigates up and records the event.
 */
public final class LogoutClickListener extends SingleClickListener {
    public final UserProfileFragment fragment;

    public LogoutClickListener(UserProfileFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View view) {
        // Logout runs first, so the session ends even if requireView throws below.
        fragment.getUserManager().logout();
        Navigation.findNavController(fragment.requireView()).popBackStack();
        fragment.getAnalyticsDriver().logInfo("User Logged Out", null);
    }
}
