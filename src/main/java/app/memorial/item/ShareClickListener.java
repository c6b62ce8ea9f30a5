/*
 * Tap handler that holds one PlaceKey: after the pre-click hook it passes that key to the
 * presenter's onStateChanged, leaving the change itself to the presenter.
 */
package app.memorial.item;

import android.view.View;

import app.callbacks.StateListener;
import app.database.PlaceKey;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

public final class ShareClickListener implements View.OnClickListener {
    public final StateListener presenter;
    public final PlaceKey item;

    @Override
    public void onClick(View view) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        presenter.onStateChanged(item);
    }

    public ShareClickListener(StateListener presenter, PlaceKey item) {
        this.presenter = presenter;
        this.item = item;
    }
}
