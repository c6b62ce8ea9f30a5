/*
 * Rebuilds the cemetery location dropdown each time the observed list of nearby places changes.
 * The adapter's items become "current location", then "any location", then every place from the
 * new list in order, and the adapter is then told to redraw. Both fixed entries are rebuilt from
 * the fragment's activity on each update, so the fragment must be attached.
 */
package app.ui.listeners;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.cemetery.ui.ParsableArrayAdapter;

import com.mirodex.melvolin.fragment.CemeteryDiscoveryFragment;
import com.mirodex.melvolin.model.GeoPlace;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CemeteryPlacesObserver<T> implements Observer<List<? extends GeoPlace>> {
    public final ParsableArrayAdapter adapter;
    public final CemeteryDiscoveryFragment fragment;

    public CemeteryPlacesObserver(CemeteryDiscoveryFragment cemeteryDiscoveryFragment, ParsableArrayAdapter parsableArrayAdapter) {
        this.fragment = cemeteryDiscoveryFragment;
        this.adapter = parsableArrayAdapter;
    }

    @Override
    public final void onChanged(List<? extends GeoPlace> list) {
        // Work is skipped only when the adapter already has two items and the new list is empty,
        // because a rebuild would again yield just the two fixed entries. Example: three places
        // give five items, and a later empty list gives two. A second empty list then changes
        // nothing.
        if (this.adapter.getCount() != 2 || !list.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            GeoPlace.Companion companion = GeoPlace.Companion;
            FragmentActivity requireActivity = this.fragment.requireActivity();
            Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
            arrayList.add(companion.getCurrentLocation(requireActivity));
            GeoPlace.Companion companion2 = GeoPlace.Companion;
            FragmentActivity requireActivity2 = this.fragment.requireActivity();
            Intrinsics.checkExpressionValueIsNotNull(requireActivity2, "requireActivity()");
            arrayList.add(companion2.getAnyLocation(requireActivity2));
            arrayList.addAll(list);
            ParsableArrayAdapter parsableArrayAdapter = this.adapter;
            // The same items list is cleared and refilled, so the click listener that indexes into
            // it sees the new entries.
            parsableArrayAdapter.items.clear();
            parsableArrayAdapter.items.addAll(arrayList);
            this.adapter.notifyDataSetChanged();
        }
    }
}
