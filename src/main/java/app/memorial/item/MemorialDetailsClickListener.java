/*
 * Click listener bound to one MemorialDetails: each click first goes through Embrace's click hook,
 * then passes the captured memorial to onMemorialDetailsSelected. Both fields are final, so a view
 * showing a different memorial needs a new listener.
 */
package app.memorial.item;

import android.view.View;

import app.callbacks.MemorialDetailsSelectionListener;

import com.mirodex.melvolin.model.frontend.MemorialDetails;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

public final class MemorialDetailsClickListener implements View.OnClickListener{
    public final MemorialDetails memorial;
    public final MemorialDetailsSelectionListener presenter;

    public MemorialDetailsClickListener(MemorialDetailsSelectionListener presenter, MemorialDetails memorial){
        this.presenter = presenter;
        this.memorial = memorial;
    }

    @Override
    public void onClick(View view){
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        this.presenter.onMemorialDetailsSelected(memorial);
    }
}
