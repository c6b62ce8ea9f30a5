package app.ui.listeners;

import android.view.View;

import app.support.ClickGuard.SingleClickListener;
import com.mirodex.melvolin.fragment.UserProfileFragment;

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
        // Logout happens before navigating up, so the previous screen is reached with the user
        // already logged out.
        fragment.getUserManager().logout();
        o.b.k.q_2.z(fragment.requireView()).f();
        // Analytics is recorded last, after navigation has been requested.
        o.x.c0.T0(fragment.getAnalyticsDriver(), "User Logged Out", null, 2, null);
    }
}
