/*
 * Navigates from the user profile to the claims screen on click, passing the user's contributor id
 * under the ContributorId key.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.UserProfileFragment;
import com.mirodex.melvolin.model.User;

import io.embrace.android.embracesdk.ViewSwazzledHooks;
import androidx.navigation.Navigation;

/**
 * Click listener for the View Claims button.
 */
public final class ViewClaimsClickListener implements View.OnClickListener {

    public final UserProfileFragment fragment;

    public final User user;

    public ViewClaimsClickListener(UserProfileFragment fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    /**
     * Callable apart from onClick; requireView makes it throw IllegalStateException when the
     * fragment has no view.
     */
    public final void showClaims() {
        final Bundle bundle = new Bundle();
        bundle.putInt("ContributorId", user.getContributorId());
        Navigation.findNavController(fragment.requireView())
                .navigate(R.id.action_dest_profile_to_viewClaimsFragment, bundle);
    }

    @Override
    public void onClick(View view) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        showClaims();
    }
}
