/*
 * Binds a fixed list position to a click. A click passed through ClickGuard's onSafeClick opens
 * the contributor at that position via MemorialDetailsFragment.navigateToContributor.
 */
package app.ui.listeners;

import android.view.View;

import app.support.ClickGuard;
import com.mirodex.melvolin.fragment.MemorialDetailsFragment;

public final class MemorialDetailsPositionClickListener extends ClickGuard.SingleClickListener {
    public final MemorialDetailsFragment fragment;
    public final int position;

    public MemorialDetailsPositionClickListener(MemorialDetailsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSafeClick(View view) { fragment.navigateToContributor(position); }
}
