/*
 * Starts the cemetery details fragment's photo picker after setting its fromGallery flag.
 */
package app.ui.listeners;

import android.view.View;

import app.support.ClickGuard;
import com.mirodex.melvolin.fragment.CemeteryDetailsFragment;

public final class CemeteryEditModeClickListener extends ClickGuard.SingleClickListener {

  public final CemeteryDetailsFragment fragment;

  public CemeteryEditModeClickListener(CemeteryDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSafeClick(View view) {
    CemeteryDetailsFragment fragment = this.fragment;
    // The flag is set first, so it already holds true by the time startPhotoPicker runs with the
    // argument false.
    fragment.fromGallery = true;
    fragment.startPhotoPicker(false);
  }
}
