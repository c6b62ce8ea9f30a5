/*
 * Sends the value 3 to the transcription fragment's submitFlag, together with the bottom sheet
 * dialog the listener was built with, after reporting the click through ViewSwazzledHooks.
 */
package app.ui.listeners;

import android.view.View;

import com.mirodex.melvolin.fragment.TranscriptionFragment;

import io.embrace.android.embracesdk.ViewSwazzledHooks;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class TranscriptionMode3ClickListener implements View.OnClickListener {

  public final TranscriptionFragment fragment;
  /**
   * The sheet is handed to submitFlag as given; this listener does not show or dismiss it.
   */
  public final BottomSheetDialog request;

  public TranscriptionMode3ClickListener(TranscriptionFragment fragment, BottomSheetDialog request) {
    this.fragment = fragment;
    this.request = request;
  }

  @Override
  public void onClick(View view) {
    ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
    TranscriptionFragment.submitFlag(this.fragment, 3, this.request);
  }
}
