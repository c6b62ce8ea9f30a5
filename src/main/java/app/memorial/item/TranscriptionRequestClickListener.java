/*
 * Click listener bound to one TranscriptionRequestMemorial: after Embrace's click hook, it calls
 * onTranscriptionRequested with that memorial. It is the counterpart of
 * TranscriptionRequestActionListener's cancel path on the same presenter type.
 */
package app.memorial.item;

import android.view.View;

import app.callbacks.TranscriptionRequestListener;

import com.mirodex.melvolin.model.frontend.TranscriptionRequestMemorial;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

public final class TranscriptionRequestClickListener implements View.OnClickListener{
    public final TranscriptionRequestMemorial memorial;
    public final TranscriptionRequestListener presenter;

    public TranscriptionRequestClickListener(TranscriptionRequestListener presenter, TranscriptionRequestMemorial memorial){
       this.presenter = presenter;
       this.memorial = memorial;
    }
    @Override
    public void onClick(View view){
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        this.presenter.onTranscriptionRequested(memorial);
    }
}
