package app.ui.listeners;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.mirodex.melvolin.fragment.AddToVirtualCemeteryFragment;

/**
 * The observer for results set changes for the Add to Virtual Cemetery fragment.
 */
public final class AddToVirtualCemeteryObserver<T> implements Observer<PagedList> {

    public final AddToVirtualCemeteryFragment fragment;

    public AddToVirtualCemeteryObserver(AddToVirtualCemeteryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when the result set changes.
     * <p/>
     * If there are no results then the group is hidden, otherwise it is shown.
     * <p/>
     * Push the results to the adapter.
     *
     * @param memorials The updated memorials list.
     */
    @Override
    public void onChanged(PagedList memorials) {

        // With placeholders enabled, a PagedList's size counts placeholders too, not just loaded
        // items.
        if (memorials.size() == 0) {
            fragment.getVcRecyclerView().setVisibility(View.GONE);
        } else {
            fragment.getVcRecyclerView().setVisibility(View.VISIBLE);
        }

        // Update the list when the data changes
        fragment.addToVirtualCemeteryPagingAdapter.submitList(memorials);
    }
}
