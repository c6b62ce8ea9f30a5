/*
 * When the cemetery location search field is cleared, this resets the discovery fragment's
 * selected place to the "any location" place, which is built from the host activity. The listener
 * writes the fragment's mSelectedGeoPlace field directly. requireActivity means the fragment must
 * still be attached when the clear happens.
 */
package app.ui.listeners;

import androidx.fragment.app.FragmentActivity;

import com.mirodex.melvolin.fragment.CemeteryDiscoveryFragment;
import com.mirodex.melvolin.model.GeoPlace;
import com.mirodex.melvolin.view.ClearableEditText;

import kotlin.jvm.internal.Intrinsics;

public final class CemeteryAnyLocationListener implements ClearableEditText.OnTextClearedListener {
    public final CemeteryDiscoveryFragment fragment;

    public CemeteryAnyLocationListener(CemeteryDiscoveryFragment cemeteryDiscoveryFragment) {
        this.fragment = cemeteryDiscoveryFragment;
    }

    @Override // com.mirodex.melvolin.view.ClearableEditText.OnTextClearedListener
    public void onTextCleared() {
        CemeteryDiscoveryFragment cemeteryDiscoveryFragment = this.fragment;
        GeoPlace.Companion companion = GeoPlace.Companion;
        FragmentActivity requireActivity = cemeteryDiscoveryFragment.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
        cemeteryDiscoveryFragment.mSelectedGeoPlace = companion.getAnyLocation(requireActivity);
    }
}
