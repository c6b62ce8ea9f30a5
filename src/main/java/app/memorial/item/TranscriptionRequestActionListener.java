/*
 * Holds its presenter and memorial as final fields, so each binding to a different memorial needs
 * a fresh instance. Each click goes to Embrace's click hook before onTranscriptionCancelled runs.
 */
package app.memorial.item;

import android.view.View;

import app.callbacks.TranscriptionRequestListener;

import com.mirodex.melvolin.model.frontend.TranscriptionRequestMemorial;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

/**
 * The remove button's listener: a click reports a cancellation for the memorial captured at
 * construction.
 */
public final class TranscriptionRequestActionListener implements View.OnClickListener{
    public final TranscriptionRequestMemorial memorial;
    public final TranscriptionRequestListener presenter;

    public TranscriptionRequestActionListener(TranscriptionRequestListener presenter, TranscriptionRequestMemorial memorial){
       this.presenter = presenter;
       this.memorial = memorial;
    }
    @Override
    public void onClick(View view){
        // Runs before the presenter call, so the hook is reached even if the presenter call
        // throws.
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        this.presenter.onTranscriptionCancelled(memorial);
    }
}
