/*
 * Navigates from a user profile to that user's friend list, passing the contributor id as the
 * argument. An analytics entry naming the profile is logged once navigation has been issued.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;

import app.support.ClickGuard.SingleClickListener;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.UserProfileFragment;
import com.mirodex.melvolin.model.User;
import app.ui.ViewUtils;
import androidx.navigation.Navigation;

/**
 * Uses safe navigation to transition to the related friends of the user
 */
public final class FriendListClickListener extends SingleClickListener {
    public final UserProfileFragment fragment;
    public final User user;
    public final String profileName;

    public FriendListClickListener(UserProfileFragment fragment, User user, String profileName) {
        super();
        this.fragment = fragment;
        this.user = user;
        this.profileName = profileName;
    }

    @Override
    public void onSafeClick(View view) {
        Bundle args = new Bundle();
        // The friend list receives the id under the key contributorId.
        args.putInt("contributorId", user.getContributorId());
        // requireView throws if the fragment has no view, in which case neither navigation nor
        // logging happens.
        Navigation.findNavController(fragment.requireView()).navigate(
                R.id.action_dest_profile_to_friendListFragment, args, null);
        fragment.getAnalyticsDriver().logInfo(ViewUtils.appendTwoStrings(ViewUtils.newStringBuilder("Profile Viewed "), profileName,
                        " Friends List"), null);
    }
}
