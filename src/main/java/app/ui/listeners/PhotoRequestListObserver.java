package app.ui.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.mirodex.melvolin.fragment.PhotoRequestListFragment;
import androidx.paging.PagedList;

/**
 * Observes the list of photo requests and shows either the list or the
 * no-results view before handing the list to the adapter.
 */
public final class PhotoRequestListObserver<T> implements Observer<PagedList> {

    /**
     * Constructor
     *
     * @param fragment PhotoRequestListFragment that owns the views and the adapter.
     */
    public PhotoRequestListObserver(PhotoRequestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(PagedList photoRequests) {
        // photoRequests must be non-null, since size() is called on it unchecked. GONE removes the
        // hidden view from layout.
        if (photoRequests.size() == 0) {
            fragment.noResultsContainer.setVisibility(View.VISIBLE);
            fragment.memorialsListView.setVisibility(View.GONE);
        } else {
            fragment.memorialsListView.setVisibility(View.VISIBLE);
            fragment.noResultsContainer.setVisibility(View.GONE);
        }
        // The adapter receives the list in both branches, including when it is empty.
        fragment.mPhotoRequestAdapter.submitList(photoRequests);
    }

    public final PhotoRequestListFragment fragment;

}
