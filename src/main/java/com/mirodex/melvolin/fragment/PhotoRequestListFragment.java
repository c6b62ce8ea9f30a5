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

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.model.MemorialDetails;
import com.mirodex.melvolin.model.frontend.PhotoRequest;
import com.mirodex.melvolin.view.ClearableEditText;

import app.callbacks.PhotoRequestListener;
import app.ui.listeners.PhotoRequestListObserver;
import app.ui.listeners.PhotoRequestStatusObserver;
import app.dialog.IndeterminateDialog;
import app.cemetery.ui.PhotoRequestAdapter;
import app.paging.factories.PhotoRequestFactory;
import app.melvolin.viewmodel.PhotoRequestsViewModel;
import app.ui.ViewUtils;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.paging.PagedList;
import dagger.android.support.AndroidSupportInjection;

import java.util.concurrent.Executor;
import androidx.paging.LivePagedListBuilder;

/**
 * This fragment handles the request photo list view. It requires in its
 * arguments bundle an approximate count and contributor Id.
 */
public final class PhotoRequestListFragment
        extends BaseFragment {

    /**
     * Contributor Id associated with photo requests
     */
    public int contributorId;

    /**
     * Approximate (sometimes inaccurate) count of photo requests to display
     */
    public int mApproxCount;

    /**
     * Photo request adapter
     */
    public PhotoRequestAdapter mPhotoRequestAdapter;

    /**
     * Photo request list view model
     */
    public PhotoRequestsViewModel mPhotoReqestListViewModel;

    /**
     * Factory for view models
     */
    public ViewModelProvider.Factory mFgViewModelProviderFactory;

    public RecyclerView memorialsListView;

    public View errorContainer;

    public View noResultsContainer;

    public ProgressBar progressBar;

    public IndeterminateDialog dialog;

    /**
     * Null until onViewCreated has run, since the dialog is only created there.
     */
    public final IndeterminateDialog getLoadingDialog() {
        return dialog;
    }

    /**
     * Injection runs here, before any view callback, so mFgViewModelProviderFactory is set by the
     * time onViewCreated builds the view model. Tracking starts here and ends in onDetach, so one
     * tracked span covers the whole attachment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Perform dependency injection
        AndroidSupportInjection.inject((PhotoRequestListFragment) this);

        // Start tracking view
        ViewUtils.startFragment(PhotoRequestListFragment.class, "PhotoRequestListFragment::class.java.simpleName", getAnalyticsDriver());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Get memorial view arguments
        mApproxCount = requireArguments().getInt("approx_count");
        // A missing key reads as 0, so without these arguments the title uses the zero quantity
        // and requests are loaded for contributor 0.
        contributorId = requireArguments().getInt("contributor_id");

        // Provide action bar title
        String title = getResources().getQuantityString(R.plurals.photo_requests, mApproxCount, mApproxCount);
        // The count both picks the plural form and fills it in: in English, 1 selects the singular
        // form and 5 the plural one.
        setActionBarTitle(title);

        // Return the layout view
        return inflater.inflate(R.layout.fragment_memorial_list, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void clearViewState() {

    }

    /**
     * Matches the startFragment call in onAttach, using the same class and name.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        // Stop tracking view
        ViewUtils.endFragment(PhotoRequestListFragment.class, "PhotoRequestListFragment::class.java.simpleName", getAnalyticsDriver());
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // View model repository
        ViewModelProvider.Factory viewModelProviderFactory = mFgViewModelProviderFactory;
        // Scoped to this fragment, so the view model survives view recreation and the null check
        // on photoRequestsLiveData below skips rebuilding the list.
        ViewModel viewModel = new ViewModelProvider(this, viewModelProviderFactory).get(PhotoRequestsViewModel.class);
        this.mPhotoReqestListViewModel = (PhotoRequestsViewModel) viewModel;

        // Create dialog
        dialog = new IndeterminateDialog(requireActivity(), R.string.message_loading);

        // Setup the list view and adapters
        mPhotoRequestAdapter = new PhotoRequestAdapter(requireActivity(), new PhotoRequestListener() {
            @Override
            public void onPhotoRequested(PhotoRequest photoRequest) {
                int memorialId = photoRequest.getMemorialId();
                String lastName = photoRequest.getLastName();
                // Missing names become empty strings, so MemorialDetails always receives non-null
                // first and last names.
                if (lastName == null) {
                    lastName = "";
                }
                String firstName = photoRequest.getFirstName();
                if (firstName == null) {
                    firstName = "";
                }
                // Only the memorial id and the two names come from the request; every other
                // property keeps its default.
                MemorialDetails summary = new MemorialDetails();
                summary.setMemorialId(memorialId);
                summary.setFirstName(firstName);
                summary.setLastName(lastName);
                navigateToMemorial(summary);
            }
        });

        // View components
        memorialsListView = view.findViewById(R.id.memorial_list);

        // Divide items in the list
        memorialsListView.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));

        // Assign to vertical linear layout
        memorialsListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Set the list view adapter
        memorialsListView.setAdapter(mPhotoRequestAdapter);

        // Find the error container
        errorContainer = view.findViewById(R.id.error_container);
        Button errorRetry = view.findViewById(R.id.error_retry);

        // Show an indeterminate progress bar and hide the error container
        progressBar = view.findViewById(R.id.pbTop);
        progressBar.setIndeterminate(true);
        // The error container always starts hidden for a new view.
        errorContainer.setVisibility(View.GONE);

        // Hold onto no results container
        noResultsContainer = view.findViewById(R.id.memorial_list_no_results_container);

        // Search views
        LinearLayout searchContainer = view.findViewById(R.id.memorial_list_search_container);

        ClearableEditText searchLastName = view.findViewById(R.id.memorial_list_search_last_name);

        TextView searchAdvancedSearchButton = view.findViewById(R.id.memorial_list_search_advanced);

        // Build the paged photo request list once
        PhotoRequestsViewModel photoRequestsViewModel = mPhotoReqestListViewModel;
        // Built only once per view model, so a recreated view reuses the existing paged list
        // instead of starting a new load. contributorId is captured only here, when the list is
        // first built.
        if (photoRequestsViewModel.photoRequestsLiveData == null) {
            // The factory is kept on the view model because the network state observer below reads
            // dataSourceFactory; it must be assigned whenever photoRequestsLiveData is.
            PhotoRequestFactory factory = photoRequestsViewModel.dataSourceFactory =
                    new PhotoRequestFactory(contributorId, photoRequestsViewModel.photoRequestsService, photoRequestsViewModel.executor);
            PagedList.Config config = photoRequestsViewModel.getPagedListConfig();
            Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
            Executor notifyExecutor = ArchTaskExecutor.getMainThreadExecutor();
            photoRequestsViewModel.photoRequestsLiveData =
                    new LivePagedListBuilder(factory, config).setFetchExecutor(fetchExecutor).build();
        }

        // Attach our observer to photo request
        photoRequestsViewModel.photoRequestsLiveData
                 .observe(getViewLifecycleOwner(), new PhotoRequestListObserver<>(this));

        // Attach our observer to network status
        mPhotoReqestListViewModel.dataSourceFactory.networkState
                 .observe(getViewLifecycleOwner(), new PhotoRequestStatusObserver<>(this));
    }
}
