package app.ui.listeners;

import android.view.View;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.CemeteryDiscoveryResultsFragment;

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
        // Navigates by action id with no arguments or options, so the action must start at the
        // discover destination.
        o.b.k.q_2.A(fragment).
                d(R.id.action_dest_discover_to_dest_discover_search, null, null);
    }
}
