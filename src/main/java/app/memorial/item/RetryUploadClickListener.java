/*
 * Each click first runs the pre-click hook of ViewSwazzledHooks, then hands the captured item to
 * presenter.onEditCancelled. The item is fixed at construction, so a row that shows another item
 * needs a new listener.
 */
package app.memorial.item;

import android.view.View;

import app.callbacks.EditActionListener;
import app.database.UploadItem;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

/**
 * On click, sends the upload item captured at construction again through the presenter's
 * onEditCancelled.
 */
public final class RetryUploadClickListener implements View.OnClickListener {
    public final EditActionListener presenter;
    public final UploadItem item;

    @Override
    public void onClick(View view) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        presenter.onEditCancelled(item);
    }

    public RetryUploadClickListener(EditActionListener presenter, UploadItem item) {
        this.presenter = presenter;
        this.item = item;
    }
}
