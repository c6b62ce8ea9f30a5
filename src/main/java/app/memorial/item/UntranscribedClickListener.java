/*
 * Tap handler that holds one VirtualCemetery: after the pre-click hook it passes that cemetery to
 * the presenter's onVirtualCemeteryRemoved. The cemetery is the only data it carries.
 */
package app.memorial.item;

import android.view.View;

import app.callbacks.VirtualCemeteryRemovalListener;

import com.mirodex.melvolin.model.VirtualCemetery;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

public final class UntranscribedClickListener implements View.OnClickListener {
    public final VirtualCemeteryRemovalListener presenter;
    public final VirtualCemetery cemetery;

    @Override
    public void onClick(View view) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        presenter.onVirtualCemeteryRemoved(cemetery);
    }

    public UntranscribedClickListener(VirtualCemeteryRemovalListener presenter, VirtualCemetery cemetery) {
        this.presenter = presenter;
        this.cemetery = cemetery;
    }
}
