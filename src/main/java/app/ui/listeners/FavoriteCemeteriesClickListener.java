package app.ui.listeners;

import android.view.View;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.UserProfileFragment;

import app.support.ClickGuard;
import androidx.navigation.Navigation;

/**
 * Click listener for the Favorite Cemeteries link.
 */
public final class FavoriteCemeteriesClickListener extends ClickGuard.SingleClickListener {

    /** The user profile fragment. */
    public final UserProfileFragment fragment;

    /** Constructor.
     *
     * @param fragment The user profile.
     */
    public FavoriteCemeteriesClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    /*
     * (non-Javadoc)
     *
     * @see app.support.ClickGuard.SingleClickListener#onSafeClick(android.view.View)
     */
    @Override
    public void onSafeClick(View view) {
        // No bundle is passed, so the destination gets no arguments from this click. requireView
        // throws if the fragment's view is gone.
        Navigation.findNavController(fragment.requireView()).navigate(R.id.action_dest_profile_to_favoriteCemeteriesFragment);
    }
}
