/*
 * Opens the add/edit memorial screen from the cemetery details screen, handing over the fragment's
 * current cemetery as a navigation argument.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;

import app.support.ClickGuard;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.CemeteryDetailsFragment;
import androidx.navigation.fragment.NavHostFragment;

public final class CemeteryAddMemorialClickListener extends ClickGuard.SingleClickListener {

  public final CemeteryDetailsFragment fragment;

  public CemeteryAddMemorialClickListener(CemeteryDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSafeClick(View view) {
    Bundle bundle = new Bundle();
    // The cemetery is read when the click happens, not when the listener is built, and goes in
    // under the key "cemetery".
    bundle.putParcelable("cemetery", this.fragment.cemetery);
    NavHostFragment.findNavController(this.fragment).navigate(R.id.action_cemeteryDetailsFragment_to_addEditMemorialFragment, bundle, null);
  }
}
