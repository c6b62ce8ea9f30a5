package app.ui.listeners;

import android.os.Bundle;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.FavoriteCemeteriesFragment;
import com.mirodex.melvolin.model.Cemetery;

import app.callbacks.CemeteryListener;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Listener that navigates to details page when a cemetery is clicked.
 */
public final class CemeteryItemClickListener implements CemeteryListener {

    /** The Favorite Cemeteries fragment. */
    public final FavoriteCemeteriesFragment fragment;

    /**
     * Constructor.
     *
     * @param fragment The Favorite Cemeteries fragment.
     */
    public CemeteryItemClickListener(FavoriteCemeteriesFragment fragment) {
        this.fragment = fragment;
    }

    /*
     * (non-Javadoc)
     *
     * @see app.callbacks.CemeteryListener#onCemeterySelected
     */
    @Override
    public void onCemeterySelected(Cemetery cemetery) {
        final Bundle bundle = new Bundle();
        // The key "cemeteryid" is case-sensitive and must match the argument the cemetery details
        // screen reads. A cemetery with no id cannot be passed.
        bundle.putInt("cemeteryid", cemetery.getCemeteryId());
        NavHostFragment.findNavController(fragment).navigate(R.id.action_global_cemeteryDetailsFragment, bundle);
    }
}
