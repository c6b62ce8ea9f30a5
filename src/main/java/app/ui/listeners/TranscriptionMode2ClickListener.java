package app.ui.listeners;

import android.view.View;

import com.mirodex.melvolin.fragment.TranscriptionFragment;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

public final class TranscriptionMode2ClickListener implements View.OnClickListener {

  public final TranscriptionFragment fragment;
  public final g.d.a.a.r.b request;

  public TranscriptionMode2ClickListener(TranscriptionFragment fragment, g.d.a.a.r.b request) {
    this.fragment = fragment;
    this.request = request;
  }

  /**
   * Submits flag mode 2 for the request given at construction. The sibling listeners differ only
   * in this number.
   */
  @Override
  public void onClick(View view) {
    // Runs first so the Embrace SDK records the click before the submit.
    ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
    TranscriptionFragment.submitFlag(this.fragment, 2, this.request);
  }
}
