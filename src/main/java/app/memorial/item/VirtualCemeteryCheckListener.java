/*
 * Checkbox click handler for a virtual-cemetery row: it copies the checkbox's state into the
 * VirtualCemetery model, then reports that cemetery to the presenter.
 */
package app.memorial.item;

import android.view.View;

import app.callbacks.VirtualCemeteryListener;

import com.mirodex.melvolin.model.VirtualCemetery;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

public final class VirtualCemeteryCheckListener implements View.OnClickListener {
    public final VirtualCemeteryCheckViewHolder holder;
    public final VirtualCemetery cemetery;
    public final VirtualCemeteryListener presenter;

    @Override
    public void onClick(View view) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        // A CheckBox toggles before its click listener runs, so isChecked() already gives the new
        // state; writing it first lets onVirtualCemeterySelected see the updated flag.
        cemetery.setContainsMemorial(holder.selectionCheckBox.isChecked());
        presenter.onVirtualCemeterySelected(cemetery);
    }

    public VirtualCemeteryCheckListener(VirtualCemeteryCheckViewHolder holder, VirtualCemetery cemetery,
            VirtualCemeteryListener presenter) {
        this.holder = holder;
        this.cemetery = cemetery;
        this.presenter = presenter;
    }
}
