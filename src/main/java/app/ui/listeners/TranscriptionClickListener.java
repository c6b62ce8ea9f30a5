/*
 * On click, reports the click to the Embrace SDK hook, then submits flag value 0 through the
 * transcription fragment, passing along the bottom sheet dialog this listener was created with.
 */
package app.ui.listeners;

import android.view.View;

import com.mirodex.melvolin.fragment.TranscriptionFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

public final class TranscriptionClickListener implements View.OnClickListener {
    public final TranscriptionFragment fragment;
    public final BottomSheetDialog transcriber;

    @Override
    public void onClick(View v) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, v);
        TranscriptionFragment.submitFlag(this.fragment, 0, this.transcriber);
    }

    public TranscriptionClickListener(TranscriptionFragment fragment, BottomSheetDialog transcriber) {
        this.fragment = fragment;
        this.transcriber = transcriber;
    }
}
