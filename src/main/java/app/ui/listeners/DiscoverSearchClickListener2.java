/*
 * Click handler that navigates from the cemetery discovery results fragment to the discover search
 * destination through the fragment's NavController.
 */
package app.ui.listeners;

import android.view.View;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.CemeteryDiscoveryResultsFragment;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

import androidx.navigation.fragment.NavHostFragment;

public final class DiscoverSearchClickListener2 implements View.OnClickListener {
    public final CemeteryDiscoveryResultsFragment fragment;

    @Override
    public void onClick(View view) {
        // The hook call runs first with this listener and view; findNavController then throws if
        // the fragment is not inside a navigation host.
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        // Navigates along the discover-to-discover-search action from the fragment, with both
        // trailing arguments null.
        NavHostFragment.findNavController(this.fragment).navigate(R.id.action_dest_discover_to_dest_discover_search, null, null);
    }

    public DiscoverSearchClickListener2(CemeteryDiscoveryResultsFragment fragment) {
        this.fragment = fragment;
    }
}
