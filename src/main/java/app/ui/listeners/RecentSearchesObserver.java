/*
 * Shows each list of cemetery names that a LiveData emits in CemeteryDiscoveryFragment's
 * recent-searches RecyclerView. Each time, it installs a new RecentCemeteryAdapter built from the
 * fragment's activity, the list and the fragment.
 */
package app.ui.listeners;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.cemetery.ui.RecentCemeteryAdapter;
import com.mirodex.melvolin.fragment.CemeteryDiscoveryFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RecentSearchesObserver<T> implements Observer<T> {
    public final CemeteryDiscoveryFragment fragment;

    public RecentSearchesObserver(CemeteryDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T value) {
        // T is not constrained, so a value that is not a List fails this cast.
        List cemeteryNames = (List) value;
        RecyclerView recentSearches = this.fragment.mRecentSearches;
        // A RecyclerView not yet assigned on the fragment throws, naming mRecentSearches.
        // requireActivity throws if the fragment is detached.
        if (recentSearches != null) {
            FragmentActivity requireActivity = this.fragment.requireActivity();
            Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
            Intrinsics.checkExpressionValueIsNotNull(cemeteryNames, "it");
            recentSearches.setAdapter(
                    new RecentCemeteryAdapter(requireActivity, cemeteryNames, this.fragment));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mRecentSearches");
        throw null;
    }
}
