/*
 * Extends SingleClickListener, whose onSafeClick navigates from cemetery details to the cemetery
 * list, passing the fragment's current cemetery under Cemetery and a null Filter. The
 * photo-requests listener uses the same route with Filter set to photorequests.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.CemeteryDetailsFragment;

import app.support.ClickGuard.SingleClickListener;

public final class OpenCemeteryListClickListener extends SingleClickListener {
    public final CemeteryDetailsFragment fragment;

    public OpenCemeteryListClickListener(CemeteryDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View v) {
        Bundle args = new Bundle();
        args.putParcelable("Cemetery", this.fragment.cemetery);
        args.putString("Filter", (String)null);
        NavHostFragment.findNavController(this.fragment).navigate(R.id.action_cemeteryDetailsFragment_to_cemeteryListFragment, args, (androidx.navigation.NavOptions)null);
    }
}
