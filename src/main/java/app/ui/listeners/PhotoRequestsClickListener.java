/*
 * Opens the photo request list for a profile's contributor on click. It passes the contributor id
 * and an approximate count as navigation arguments.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.UserProfileFragment;
import com.mirodex.melvolin.model.User;

import app.support.ClickGuard;
import androidx.navigation.Navigation;

/**
 * Click listener for the photo requests button on the user profile.
 */
public final class PhotoRequestsClickListener extends ClickGuard.SingleClickListener {

    public final UserProfileFragment fragment;

    public final User user;

    /**
     * Used only as the approx_count argument, forwarded unchanged from whatever the profile
     * supplied.
     */
    public final int approxCount;

    public PhotoRequestsClickListener(UserProfileFragment fragment, User user, int approxCount) {
        this.fragment = fragment;
        this.user = user;
        this.approxCount = approxCount;
    }

    @Override
    public void onSafeClick(View view) {
        // requireView throws IllegalStateException when the fragment has no view, so this click
        // must come while the profile view exists.
        final NavController controller = Navigation.findNavController(fragment.requireView());
        final int contributorId = user.getContributorId();
        final Bundle bundle = new Bundle();
        bundle.putInt("contributor_id", contributorId);
        bundle.putInt("approx_count", approxCount);
        controller.navigate(R.id.action_dest_profile_to_photoRequestListFragment, bundle, null);
    }
}
