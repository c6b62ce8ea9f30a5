/*
 * Click listener bound to one PendingUntranscribe: after Embrace's click hook runs, it hands that
 * captured item to the presenter's onPhotoEdited. Both fields are final and set only by the
 * constructor.
 */
package app.memorial.item;

import android.view.View;

import app.callbacks.PhotoActionListener;
import app.database.PendingUntranscribe;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

public final class RemoveClickListener implements View.OnClickListener{
    public final PendingUntranscribe memorial;
    public final PhotoActionListener presenter;

    public RemoveClickListener(PhotoActionListener presenter, PendingUntranscribe memorial){
        this.presenter = presenter;
        this.memorial = memorial;
    }

    @Override
    public void onClick(View view){
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        this.presenter.onPhotoEdited(memorial);
    }
}
