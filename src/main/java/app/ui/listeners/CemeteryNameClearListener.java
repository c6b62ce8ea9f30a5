/*
 * When the search field reports its text was cleared, resets CemeteryDiscoveryFragment's selected
 * cemetery to CemeteryName.EMPTY, so the fragment no longer holds the previously picked name.
 */
package app.ui.listeners;

import com.mirodex.melvolin.fragment.CemeteryDiscoveryFragment;
import com.mirodex.melvolin.model.CemeteryName;
import com.mirodex.melvolin.view.ClearableEditText;

public final class CemeteryNameClearListener implements ClearableEditText.OnTextClearedListener {
    public final CemeteryDiscoveryFragment fragment;

    public CemeteryNameClearListener(CemeteryDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextCleared() {
        fragment.mSelectedCemeteryName = CemeteryName.EMPTY;
    }
}
