/*
 * Pushes each new paged list of virtual cemeteries into the fragment's paging adapter, first
 * toggling between the list view and the no-results group by the list's size. An empty list shows
 * no-results and hides the list; any other size does the reverse. A null list or an unset adapter
 * throws.
 */
package app.ui.listeners;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import com.mirodex.melvolin.fragment.VirtualCemeteriesFragment;

import kotlin.jvm.internal.Intrinsics;

public final class VirtualCemeteriesObserver<T> implements Observer {
    public final VirtualCemeteriesFragment fragment;

    public VirtualCemeteriesObserver(VirtualCemeteriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        PagedList list = (PagedList)value;
        if (list == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        if (list.size() == 0) {
            this.fragment.getNoResultsGroup().setVisibility(View.VISIBLE);
            this.fragment.getMemorialsListView().setVisibility(View.GONE);
        } else {
            this.fragment.getMemorialsListView().setVisibility(View.VISIBLE);
            this.fragment.getNoResultsGroup().setVisibility(View.GONE);
        }

        PagedListAdapter adapter = this.fragment.virtualCemeteriesPagingAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("virtualCemeteriesPagingAdapter");
            throw null;
        } else {
            // The adapter receives the list even when it is empty, so previously shown items are
            // replaced.
            adapter.submitList(list);
        }
    }
}
