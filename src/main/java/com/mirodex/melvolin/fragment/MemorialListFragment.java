/*
 * Abstract base for a screen showing a paged list of memorials, whose subclasses supply the search
 * setup, listeners and first-page loading. onCreateView inflates the layout, wires a
 * MemorialPagingAdapter to the RecyclerView with this fragment as its details listener, binds the
 * error, progress, empty and search views, then calls initSearchViews, setupListeners and
 * loadFirstPage in that order. Opening a memorial from the list is routed to navigateToMemorial.
 * The list's scroll state is written into the fragment arguments on pause.
 */
package com.mirodex.melvolin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.model.MemorialDetails;
import com.mirodex.melvolin.view.ClearableEditText;

import app.callbacks.MemorialDetailsListener;
import app.dialog.IndeterminateDialog;
import app.cemetery.ui.MemorialPagingAdapter;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.support.AndroidSupportInjection;

public abstract class MemorialListFragment extends BaseFragment implements MemorialDetailsListener {
    /**
     * Always reports false; subclasses may override.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * Runs clearViewState after the view is torn down; this class's version does nothing, so any
     * real cleanup comes from a subclass override.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewState();
    }

    public RecyclerView memorialsListView;

    public ViewModelProvider.Factory viewModelFactory;
    public IndeterminateDialog dialog;
    public View errorContainer;
    public ProgressBar pbTop;
    public View noResultsContainer;
    public LinearLayout searchContainer;
    public ClearableEditText lastNameSearchField;
    public TextView advancedSearchView;
    public Button retryButton;
    public MemorialPagingAdapter mMemorialPagingAdapter;

    /**
     * Injection runs on attach, which happens before onCreateView, so anything it supplies is
     * ready when the view is built.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AndroidSupportInjection.inject(this);
    }

    /**
     * Receives the inflated root and runs after all view fields are bound, so overrides can use
     * them.
     */
    public abstract void setupListeners(View rootView);
    /**
     * Called once the search container, last-name field and advanced-search view are bound.
     */
    public abstract void initSearchViews();
    /**
     * Called last in onCreateView, after the loading dialog exists, so an override can show it.
     */
    public abstract void loadFirstPage();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_memorial_list, container, false);

        FragmentActivity requireActivity = requireActivity();
        // Passing this makes the fragment receive the adapter's opened and closed callbacks.
        mMemorialPagingAdapter = new MemorialPagingAdapter(requireActivity, true, this);

        memorialsListView = rootView.findViewById(R.id.memorial_list);
        memorialsListView.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));
        memorialsListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        memorialsListView.setAdapter(mMemorialPagingAdapter);

        errorContainer = rootView.findViewById(R.id.error_container);
        retryButton = rootView.findViewById(R.id.error_retry);
        pbTop = rootView.findViewById(R.id.pbTop);
        // The error panel starts hidden and the top progress bar spins until a subclass changes
        // them.
        pbTop.setIndeterminate(true);
        errorContainer.setVisibility(View.GONE);

        noResultsContainer = rootView.findViewById(R.id.memorial_list_no_results_container);
        searchContainer = rootView.findViewById(R.id.memorial_list_search_container);
        lastNameSearchField = rootView.findViewById(R.id.memorial_list_search_last_name);
        advancedSearchView = rootView.findViewById(R.id.memorial_list_search_advanced);
        initSearchViews();

        setupListeners(rootView);

        FragmentActivity requireActivity2 = requireActivity();
        dialog = new IndeterminateDialog(requireActivity2, R.string.message_loading);
        loadFirstPage();

        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Keep the list's layout state in the arguments so it can be restored later
        requireArguments().putParcelable("state", this.memorialsListView.getLayoutManager().onSaveInstanceState());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces a redraw of the list when the fragment returns to the foreground.
        memorialsListView.invalidate();
    }

    @Override
    public void onMemorialDetailsOpened(MemorialDetails memorial) {
        navigateToMemorial(memorial);

    }

    @Override
    public void onMemorialDetailsClosed(MemorialDetails memorial) {
    }

    @Override
    public void clearViewState() {

    }

    public final RecyclerView getMemorialsListView() {
        return memorialsListView;
    }

    public final MemorialPagingAdapter getMemorialPagingAdapter() {
        return mMemorialPagingAdapter;
    }

    public final View getErrorContainer() {
        return errorContainer;
    }

    /**
     * Alias of getIndeterminateDialog; both return the same dialog built in onCreateView.
     */
    public final IndeterminateDialog getProgressDialog() {
        return getIndeterminateDialog();
    }

    public final IndeterminateDialog getIndeterminateDialog() {
        return dialog;
    }

    public final View getNoResultsContainer() {
        return noResultsContainer;
    }
}
