package app.memorial.item;

import android.view.View;

import app.callbacks.EditActionListener;
import app.database.UploadItem;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

/**
 * On click, opens the memorial or cemetery of the upload item captured at construction through
 * the presenter's onEditStarted.
 */
public final class OpenUploadClickListener implements View.OnClickListener {
    public final EditActionListener presenter;
    public final UploadItem item;

    @Override
    public void onClick(View view) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        presenter.onEditStarted(item);
    }

    public OpenUploadClickListener(EditActionListener presenter, UploadItem item) {
        this.presenter = presenter;
        this.item = item;
    }
}
