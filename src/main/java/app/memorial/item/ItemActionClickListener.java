/*
 * Tap handler for a pending item's primary action: after the pre-click hook it passes the
 * PendingUntranscribe captured at construction to the presenter's onPhotoDeleted.
 */
package app.memorial.item;

import android.view.View;

import app.callbacks.PhotoActionListener;
import app.database.PendingUntranscribe;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

public final class ItemActionClickListener implements View.OnClickListener {
    public final PhotoActionListener presenter;
    public final PendingUntranscribe item;

    @Override
    public void onClick(View view) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        presenter.onPhotoDeleted(item);
    }

    public ItemActionClickListener(PhotoActionListener presenter, PendingUntranscribe item) {
        this.presenter = presenter;
        this.item = item;
    }
}
