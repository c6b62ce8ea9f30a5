/*
 * Builds the shared screen for a cemetery list: it inflates a layout with a progress spinner, a
 * recycler view and retry, search and no-results groups, then connects the favorite-cemeteries
 * view model, adapter and paged list to it. The paged LiveData and its data source factory are
 * created only when the view model does not already hold them, so a view model that outlives the
 * view keeps its list. Two observers then follow the paged list and the factory's network state.
 * The retry and search groups start hidden.
 */
package com.mirodex.melvolin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.view.ClearableEditText;

import app.ui.listeners.CemeteryItemClickListener;
import app.ui.listeners.FavoriteCemeteriesObserver;
import app.ui.listeners.FavoriteCemeteriesStateObserver;
import app.dialog.IndeterminateDialog;
import app.cemetery.ui.CemeteryListAdapter;
import app.paging.factories.CemeteryFactory;
import app.melvolin.viewmodel.CemeteryDetailViewModel;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.paging.PagedList;

import java.util.concurrent.Executor;
import androidx.paging.LivePagedListBuilder;

/**
 * This base class contains common functionality for fragments that display a list of cemeteries.
 */
public abstract class RecyclerViewFragment extends BaseFragment {

    /**
     * Progress spinner displayed during data fetch operations
     */
    public ProgressBar mResultsProgress;

    /**
     * Recycler view used to display list of items
     */
    public RecyclerView mResultsRecyclerView;

    /**
     * Group containing no results views
     */
    public Group mNoResultsGroup;

    /**
     * Group containing search views
     */
    public Group mSearchGroup;

    /**
     * Group containing retry views
     */
    public Group mRetryGroup;

    /**
     * Loading dialog
     */
    public IndeterminateDialog dialog;

    /**
     * Returns the dialog created in onCreateView, so it is null until the view has been created
     * once.
     */
    public final IndeterminateDialog getLoadingDialog() {
        return dialog;
    }

    /**
     * All setup happens here rather than in onViewCreated, and the instance must be a
     * FavoriteCemeteriesFragment, because this is cast to that type before the view model and
     * adapter are wired.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;

        //
        //  Inflate the view
        //
        rootView = inflater.inflate(R.layout.fragment_recycler_view_with_retry, container, false);

        //
        //  Find views
        //
        mResultsProgress = rootView.findViewById(R.id.results_progress);
        // The spinner has no progress value to show; it is set GONE again further down, once the
        // adapter is attached.
        mResultsProgress.setIndeterminate(true);
        mResultsRecyclerView = rootView.findViewById(R.id.results_recycler_view);
        mRetryGroup = rootView.findViewById(R.id.retry_group);
        mSearchGroup = rootView.findViewById(R.id.search_group);
        mNoResultsGroup = rootView.findViewById(R.id.no_results_group);

        ClearableEditText mSearchLastName = rootView.findViewById(R.id.search_last_name);
        TextView mSearchButton = rootView.findViewById(R.id.search_button);
        Button mRetryButton = rootView.findViewById(R.id.retry_button);

        //
        //  Divide items in the list
        //
        mResultsRecyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));

        //
        //  Assign to vertical linear layout
        //
        mResultsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Create dialog
        dialog = new IndeterminateDialog(requireActivity(), R.string.message_loading);

        //
        //  Set up the favorite cemeteries list
        //
        FavoriteCemeteriesFragment fragment = (FavoriteCemeteriesFragment) this;
        // The view model is scoped to this fragment and built with the subclass's
        // viewModelFactory, which must already be set when the view is created.
        ViewModel viewModel = new ViewModelProvider(fragment, fragment.viewModelFactory).get(CemeteryDetailViewModel.class);
        fragment.mFavoriteCemeteriesViewModel = (CemeteryDetailViewModel) viewModel;
        // The adapter is stored on the fragment as well as attached here, and item clicks go to a
        // CemeteryItemClickListener that holds the fragment.
        CemeteryListAdapter adapter = fragment.adapter =
                new CemeteryListAdapter(fragment.requireActivity(), new CemeteryItemClickListener(fragment));
        fragment.mResultsRecyclerView.setAdapter(adapter);
        fragment.mResultsProgress.setVisibility(View.GONE);

        //
        //  Build the paged cemetery list once
        //
        CemeteryDetailViewModel favoriteCemeteriesViewModel = fragment.mFavoriteCemeteriesViewModel;
        // Building only when the LiveData is missing means a recreated view reuses the existing
        // paged list and factory instead of starting a new one.
        if (favoriteCemeteriesViewModel.cemeteriesLiveData == null) {
            // The factory is saved on the view model because the network-state observer below
            // reads dataSourceFactory; it is always assigned in the same branch as
            // cemeteriesLiveData.
            CemeteryFactory factory = favoriteCemeteriesViewModel.dataSourceFactory =
                    new CemeteryFactory(favoriteCemeteriesViewModel.cemeteryService, favoriteCemeteriesViewModel.executor);
            PagedList.Config config = favoriteCemeteriesViewModel.getPagedListConfig();
            // Page loads run on the IO executor set on the builder.
            Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
            Executor notifyExecutor = ArchTaskExecutor.getMainThreadExecutor();
            favoriteCemeteriesViewModel.cemeteriesLiveData =
                    new LivePagedListBuilder(factory, config).setFetchExecutor(fetchExecutor).build();
        }
        // These observers are bound to the fragment's view lifecycle, so they are removed when
        // the view is destroyed.
        favoriteCemeteriesViewModel.cemeteriesLiveData.observe(fragment.getViewLifecycleOwner(), new FavoriteCemeteriesObserver<>(fragment));
        // dataSourceFactory is non-null here because it was assigned together with
        // cemeteriesLiveData, whether in this call or an earlier one.
        fragment.mFavoriteCemeteriesViewModel.dataSourceFactory.networkState
                .observe(fragment.getViewLifecycleOwner(), new FavoriteCemeteriesStateObserver<>(fragment));

        //
        //  Hide the retry and search views
        //
        mRetryGroup.setVisibility(View.GONE);
        // Nothing in this class makes the retry or search groups visible again.
        mSearchGroup.setVisibility(View.GONE);

        //
        //  Return the view
        //
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void clearViewState() {

    }
}
