/*
 * Ties one VirtualCemetery to a click in the edit screen. onSafeClick, the SingleClickListener
 * hook this class overrides, passes the fragment and that cemetery to
 * EditVirtualCemeteryFragment.showDeleteWarning.
 */
package app.ui.listeners;

import android.view.View;

import app.support.ClickGuard.SingleClickListener;
import com.mirodex.melvolin.fragment.EditVirtualCemeteryFragment;
import com.mirodex.melvolin.model.VirtualCemetery;

/**
 * Listener to handle a click on a virtual cemetery in the edit screen.
 */
public final class VirtualCemeteryClickListener extends SingleClickListener {

    public final EditVirtualCemeteryFragment fragment;
    public final VirtualCemetery cemetery;

    public VirtualCemeteryClickListener(EditVirtualCemeteryFragment fragment, VirtualCemetery cemetery) {
        this.fragment = fragment;
        this.cemetery = cemetery;
    }

    @Override
    public void onSafeClick(View view) {
        // The cemetery fixed at construction is used, so each clickable item needs its own
        // listener instance.
        EditVirtualCemeteryFragment.showDeleteWarning(fragment, cemetery);
    }

}
