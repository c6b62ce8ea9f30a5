/*
 * Tap handler for one photo request row: it runs the pre-click hook, then passes the PhotoRequest
 * captured at construction to the presenter's onPhotoRequested. Only the request and the presenter
 * are kept from the constructor arguments.
 */
package app.memorial.item;

import android.view.View;

import app.callbacks.PhotoRequestListener;

import com.mirodex.melvolin.model.frontend.PhotoRequest;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

public final class PhotoRequestClickListener implements View.OnClickListener {
    public final PhotoRequest photoRequest;
    public final PhotoRequestListener presenter;

    @Override
    public void onClick(View view) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        presenter.onPhotoRequested(photoRequest);
    }

    public PhotoRequestClickListener(PhotoRequest photoRequest, MemorialSummaryViewHolder holder,
            PhotoRequestListener presenter) {
        this.photoRequest = photoRequest;
        this.presenter = presenter;
    }
}
