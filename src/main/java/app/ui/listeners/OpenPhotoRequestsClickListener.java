/*
 * Navigates from cemetery details to the cemetery list with the fragment's current cemetery under
 * Cemetery and the Filter string photorequests; apart from that filter it matches the plain
 * cemetery-list click handler. The cemetery is read at click time, not at construction.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.CemeteryDetailsFragment;

public final class OpenPhotoRequestsClickListener extends app.support.ClickGuard.SingleClickListener {
    public final CemeteryDetailsFragment fragment;

    @Override
    public void onSafeClick(View v) {
        Bundle args = new Bundle();
        args.putParcelable("Cemetery", this.fragment.cemetery);
        args.putString("Filter", "photorequests");
        NavHostFragment.findNavController(this.fragment).navigate(R.id.action_cemeteryDetailsFragment_to_cemeteryListFragment, args, (androidx.navigation.NavOptions)null);
    }

    public OpenPhotoRequestsClickListener(CemeteryDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
