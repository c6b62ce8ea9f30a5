package app.memorial.item;

import android.view.View;

import app.callbacks.EditActionListener;
import app.database.UploadItem;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

/**
 * On click, passes the upload item captured at construction to the presenter's onEditCancelled.
 */
public final class PhotoViewClickListener implements View.OnClickListener {
    public final EditActionListener presenter;
    public final UploadItem item;

    @Override
    public void onClick(View view) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        presenter.onEditCancelled(item);
    }

    public PhotoViewClickListener(EditActionListener presenter, UploadItem item) {
        this.presenter = presenter;
        this.item = item;
    }
}
