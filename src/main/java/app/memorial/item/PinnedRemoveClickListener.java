/*
 * Tap handler for a pinned entry's remove button: it forwards both the Pinned object and its list
 * position to onPinnedPositionChanged.
 */
package app.memorial.item;

import android.view.View;

import app.callbacks.PinnedListener;

import com.mirodex.melvolin.storage.Pinned;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

public final class PinnedRemoveClickListener implements View.OnClickListener {
    public final PinnedListener presenter;
    public final Pinned pinned;
    /**
     * Index captured when the listener is built; it is not read again at click time.
     */
    public final int position;

    @Override
    public void onClick(View view) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        presenter.onPinnedPositionChanged(pinned, position);
    }

    public PinnedRemoveClickListener(PinnedListener presenter, Pinned pinned, int position) {
        this.presenter = presenter;
        this.pinned = pinned;
        this.position = position;
    }
}
