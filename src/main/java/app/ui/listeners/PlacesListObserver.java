/*
 * Copies each list delivered to this observer into a ParsableArrayAdapter. It replaces the
 * adapter's items with the list's contents, in order, and asks the adapter to redraw.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import app.cemetery.ui.ParsableArrayAdapter;

import com.mirodex.melvolin.model.GeoPlace;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlacesListObserver<T> implements Observer<List<? extends T>> {
    public final ParsableArrayAdapter adapter;

    public PlacesListObserver(ParsableArrayAdapter parsableArrayAdapter) {
        this.adapter = parsableArrayAdapter;
    }

    @Override
    public final void onChanged(List<? extends T> list) {
        ParsableArrayAdapter parsableArrayAdapter = this.adapter;
        // A null list throws here, before the items are cleared, so the adapter keeps its old
        // contents.
        Intrinsics.checkExpressionValueIsNotNull(list, "it");
        parsableArrayAdapter.items.clear();
        parsableArrayAdapter.items.addAll(list);
        this.adapter.notifyDataSetChanged();
    }
}
