/*
 * Click listener for one model cemetery row: each tap runs the ViewSwazzledHooks pre-click hook,
 * then hands the cemetery captured at construction to the presenter's onCemeterySelected.
 */
package app.memorial.item;

import android.view.View;

import app.callbacks.CemeteryListener;

import com.mirodex.melvolin.model.Cemetery;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

public final class CemeteryClickListener implements View.OnClickListener {
    public final CemeteryListener presenter;
    public final Cemetery cemetery;

    @Override
    public void onClick(View view) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        presenter.onCemeterySelected(cemetery);
    }

    public CemeteryClickListener(CemeteryListener presenter, Cemetery cemetery) {
        this.presenter = presenter;
        this.cemetery = cemetery;
    }
}
