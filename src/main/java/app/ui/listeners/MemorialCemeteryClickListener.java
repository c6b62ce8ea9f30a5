/*
 * On a click, this navigates from a memorial's details to its cemetery. The cemetery id is read
 * from the memorial details that the fragment holds at click time.
 */
package app.ui.listeners;

import android.view.View;

import app.support.ClickGuard;

import com.mirodex.melvolin.fragment.MemorialDetailsFragment;

public final class MemorialCemeteryClickListener extends ClickGuard.SingleClickListener {
    public final MemorialDetailsFragment fragment;

    public MemorialCemeteryClickListener(MemorialDetailsFragment memorialDetailsFragment) {
        this.fragment = memorialDetailsFragment;
    }

    @Override // app.support.ClickGuard.SingleClickListener
    public void onSafeClick(View view) {
        MemorialDetailsFragment memorialDetailsFragment = this.fragment;
        memorialDetailsFragment.navigateToCemetery(MemorialDetailsFragment.getMemorialDetails(memorialDetailsFragment).getCemeteryId());
    }
}
