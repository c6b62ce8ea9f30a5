/*
 * When tapped, asks the memorial details fragment to request the write external storage
 * permission, after reporting the click through ViewSwazzledHooks.
 */
package app.ui.listeners;

import android.view.View;

import com.mirodex.melvolin.fragment.MemorialDetailsFragment;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

public final class RequestStoragePermissionClickListener implements View.OnClickListener {

  public final MemorialDetailsFragment fragment;

  public RequestStoragePermissionClickListener(MemorialDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
    // The result comes back to the fragment under request code 22.
    this.fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 22);
  }
}
