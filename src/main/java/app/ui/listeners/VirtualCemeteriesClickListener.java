/*
 * Opens the virtual cemeteries list for the profile's contributor on click and records in
 * analytics which entry point was used.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.UserProfileFragment;
import com.mirodex.melvolin.model.User;

import app.support.ClickGuard;
import androidx.navigation.Navigation;

/**
 * Sends user to the Virtual Cemetery fragment list.
 */
public final class VirtualCemeteriesClickListener extends ClickGuard.SingleClickListener {

    /** User profile for the contributor. */
    public final UserProfileFragment fragment;

    /** The profile's user. */
    public final User user;
    /**
     * Label for the entry point, inserted into the analytics message.
     */
    public final String source;

    public VirtualCemeteriesClickListener(UserProfileFragment fragment, User user, String source) {
        this.fragment = fragment;
        this.user = user;
        this.source = source;
    }

    /*
     * (non-Javadoc)
     *
     * @see app.support.ClickGuard.SingleClickListener#onSafeClick(android.view.View)
     */
    @Override
    public void onSafeClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("idOfContributorToView", user.getContributorId());
        Navigation.findNavController(fragment.requireView())
                .navigate(R.id.action_dest_profile_to_virtualCemeteriesFragment, bundle);

        // Logged after navigation. For example, a source of Menu logs "Profile Viewed Menu Virtual
        // Cemeteries".
        fragment.getAnalyticsDriver().logInfo("Profile Viewed " + source + " Virtual Cemeteries", null);
    }
}
