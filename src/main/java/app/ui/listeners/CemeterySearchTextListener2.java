/*
 * Turns each text change in CemeteryDiscoveryFragment's search field into a cemetery-name lookup
 * on the fragment's RecentSearchViewModel. Responses are handled by a CemeteryNamesCallback that
 * receives the same view model.
 */
package app.ui.listeners;

import com.mirodex.melvolin.fragment.CemeteryDiscoveryFragment;
import com.mirodex.melvolin.view.ClearableEditText;
import app.melvolin.viewmodel.CemeteryNamesCallback;
import app.melvolin.viewmodel.RecentSearchViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class CemeterySearchTextListener2 implements ClearableEditText.OnTextChangedListener {
    public final CemeteryDiscoveryFragment fragment;

    public CemeterySearchTextListener2(CemeteryDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(String newText) {
        if (newText == null) {
            Intrinsics.checkNotNullParameter(newText, "newText");
            throw null;
        }

        RecentSearchViewModel viewModel = fragment.mCemeteryDiscoveryViewModel;
        if (viewModel != null) {
            // Text shorter than two characters sends no request; an empty list is given to
            // recentCemeteryNames instead.
            if (newText.length() < 2) {
                viewModel.recentCemeteryNames.postValue(new ArrayList<>());
            } else {
                // Each request gets a fresh empty parameter map and the fixed arguments 0 and 50
                // along with the typed text. enqueue runs it asynchronously, so replies to quick
                // successive edits can arrive in any order.
                HashMap<String, String> params = new HashMap<>();
                viewModel.supportService.getCemeteryNames(newText, 0, 50, params).enqueue(new CemeteryNamesCallback(viewModel));
            }
        } else {
            // A view model not yet assigned on the fragment throws here, naming the property.
            Intrinsics.throwUninitializedPropertyAccessException("mCemeteryDiscoveryViewModel");
            throw null;
        }
    }
}
