/*
 * Turns each edit of the cemetery location search text into a nearby-places lookup on the
 * fragment's discovery view model.
 */
package app.ui.listeners;

import app.melvolin.viewmodel.GeoPlacesCallback;
import app.melvolin.viewmodel.RecentSearchViewModel;

import com.mirodex.melvolin.fragment.CemeteryDiscoveryFragment;
import com.mirodex.melvolin.view.ClearableEditText;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CemeterySearchTextListener implements ClearableEditText.OnTextChangedListener {
    public final CemeteryDiscoveryFragment fragment;

    public CemeterySearchTextListener(CemeteryDiscoveryFragment cemeteryDiscoveryFragment) {
        this.fragment = cemeteryDiscoveryFragment;
    }

    @Override // com.mirodex.melvolin.view.ClearableEditText.OnTextChangedListener
    public void onTextChanged(String str) {
        if (str != null) {
            // The view model must be assigned on the fragment before the first text change, or
            // this throws.
            RecentSearchViewModel viewModel = this.fragment.mCemeteryDiscoveryViewModel;
            if (viewModel != null) {
                // Queries shorter than two characters just clear the suggestions
                if (str.length() < 2) {
                    viewModel.nearbyGeoPlaces.postValue(new ArrayList<>());
                } else {
                    // The request is queued, and its answer arrives later through a
                    // GeoPlacesCallback that holds the view model. For example, "a" clears the
                    // suggestions, while "ab" sends a request.
                    viewModel.supportService.getGeoPlaces(str).enqueue(new GeoPlacesCallback(viewModel));
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mCemeteryDiscoveryViewModel");
                throw null;
            }
        } else {
            // A null text is rejected with Kotlin's null-parameter exception.
            Intrinsics.checkNotNullParameter(str, "newText");
            throw null;
        }
    }
}
