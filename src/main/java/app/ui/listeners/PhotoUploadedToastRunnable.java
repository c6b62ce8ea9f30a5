/*
 * Shows a short toast that a photo was uploaded, using the activity of the fragment behind the
 * cemetery upload handler.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.CemeteryDetailsFragment;

public final class PhotoUploadedToastRunnable implements Runnable {

  public final CemeteryDetailsFragment.CemeteryUploadHandler owner;

  public PhotoUploadedToastRunnable(CemeteryDetailsFragment.CemeteryUploadHandler owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    // The duration 0 is Toast.LENGTH_SHORT.
    Toast.makeText(this.owner.fragment.getActivity(), R.string.transcribe_photo_uploaded, 0).show();
  }
}
