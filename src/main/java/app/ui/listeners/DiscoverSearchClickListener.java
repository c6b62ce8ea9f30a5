/*
 * Moves from the cemetery discovery results to the discovery search screen through the fragment's
 * navigation controller.
 */
package app.ui.listeners;

import android.view.View;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.CemeteryDiscoveryResultsFragment;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Navigates from the discover results to the cemetery search screen.
 */
public final class DiscoverSearchClickListener implements View.OnClickListener {
    public final CemeteryDiscoveryResultsFragment fragment;

    public DiscoverSearchClickListener(CemeteryDiscoveryResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // No arguments and no navigation options are passed, so the destination opens with its
        // defaults.
        NavHostFragment.findNavController(fragment).
                navigate(R.id.action_dest_discover_to_dest_discover_search, null, null);
    }
}
