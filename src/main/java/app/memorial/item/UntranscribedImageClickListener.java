/*
 * Tap handler for an untranscribed image: after the pre-click hook it forwards the Untranscribed
 * item captured at construction to onUntranscribedSelected, so taps on the image and on the card
 * reach the presenter the same way.
 */
package app.memorial.item;

import android.view.View;

import app.callbacks.UntranscribedListener;

import com.mirodex.melvolin.model.Untranscribed;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

public final class UntranscribedImageClickListener implements View.OnClickListener {
    public final UntranscribedListener presenter;
    public final Untranscribed untranscribed;

    @Override
    public void onClick(View view) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        presenter.onUntranscribedSelected(untranscribed);
    }

    public UntranscribedImageClickListener(UntranscribedListener presenter, Untranscribed untranscribed) {
        this.presenter = presenter;
        this.untranscribed = untranscribed;
    }
}
