/*
 * Turns a tap on a frontend cemetery entry into a selection. The frontend object is converted into
 * a bare model Cemetery that carries only its id. That object goes to the same onCemeterySelected
 * callback the full-cemetery listener uses.
 */
package app.memorial.item;

import android.view.View;

import app.callbacks.CemeteryListener;

import com.mirodex.melvolin.model.frontend.Cemetery;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

public final class CemeteryPlaceholderClickListener implements View.OnClickListener {
    public final CemeteryListener presenter;
    public final Cemetery cemetery;

    public final void submitPlaceholderCemetery() {
        // Only the id is copied: strings are empty, numbers zero, the flag false and the last
        // three fields null, so anything the receiver reads besides the id is a blank value.
        presenter.onCemeterySelected(
                new com.mirodex.melvolin.model.Cemetery(cemetery.getCemeteryId(), "", 0.0, 0.0, 0, "", "",
                        false, "", "", "", 0, "", "", "", "", "", null, null, null));
    }

    public CemeteryPlaceholderClickListener(CemeteryListener presenter, Cemetery cemetery) {
        this.presenter = presenter;
        this.cemetery = cemetery;
    }

    @Override
    public void onClick(View view) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        submitPlaceholderCemetery();
    }
}
