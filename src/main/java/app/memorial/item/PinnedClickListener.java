/*
 * Tap handler for a pinned entry: after the pre-click hook it forwards the Pinned object captured
 * at construction to the presenter's onPinnedSelected.
 */
package app.memorial.item;

import android.view.View;

import app.callbacks.PinnedListener;

import com.mirodex.melvolin.storage.Pinned;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

public final class PinnedClickListener implements View.OnClickListener {
    public final PinnedListener presenter;
    public final Pinned pinned;

    @Override
    public void onClick(View view) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        presenter.onPinnedSelected(pinned);
    }

    public PinnedClickListener(PinnedListener presenter, Pinned pinned) {
        this.presenter = presenter;
        this.pinned = pinned;
    }
}
