package app.ui.listeners;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.mirodex.melvolin.fragment.FavoriteCemeteriesFragment;
import com.mirodex.melvolin.model.frontend.Cemetery;

/**
 * The observer for results set changes for the Favorite Cemeteries fragment.
 */
public final class FavoriteCemeteriesObserver<T> implements Observer<PagedList<Cemetery>> {

    public final FavoriteCemeteriesFragment fragment;

    public FavoriteCemeteriesObserver(FavoriteCemeteriesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when the result set changes.
     * <p/>
     * If the there are no results then it displays a no results view.
     * <p/>
     * Push the results to the adapter.
     *
     * @param cemeteries The updated cemetery list.
     */
    @Override
    public void onChanged(PagedList<Cemetery> cemeteries) {

        // A null list counts as empty and shows the no-results view. The null is still passed to
        // the adapter below.
        if (cemeteries != null && cemeteries.size() != 0) {
            fragment.mNoResultsGroup.setVisibility(View.GONE);
        } else {
            fragment.mNoResultsGroup.setVisibility(View.VISIBLE);
        }

        fragment.adapter.submitList(cemeteries);
    }
}
