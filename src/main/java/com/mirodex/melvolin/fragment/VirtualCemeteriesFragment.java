/*
 * Shows a contributor's virtual cemeteries as a paged list with dividers, and moves to the add or
 * edit screen through navigation. onAttach runs injection and records the fragment start, and
 * onDetach records its end. onCreateView gets the paging view model from the fragment's store and
 * reads the contributor id from the arguments. It turns on the options menu only when that id is
 * the current user, then wires the recycler view, retry, progress and no-results views. onResume
 * builds the paged list once per view model, or invalidates the current data source on later
 * visits, then observes both the list and its network state. onResume relies on onCreateView
 * having set contributorId and the view model.
 */
package com.mirodex.melvolin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.model.VirtualCemetery;

import app.cemetery.ui.VirtualCemeteryAdapter2;
import app.callbacks.VirtualCemeteryRemovalListener;
import app.dialog.IndeterminateDialog;
import app.melvolin.viewmodel.VirtualCemeteryPagingViewModel;
import app.paging.factories.VirtualCemeteryListFactory;
import app.ui.ViewUtils;
import app.ui.listeners.VirtualCemeteriesObserver;
import app.ui.listeners.VirtualCemeteriesStateObserver;

import java.util.concurrent.Executor;

import androidx.paging.LivePagedListBuilder;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import dagger.android.support.AndroidSupportInjection;

public final class VirtualCemeteriesFragment extends BaseFragment {
    /**
     * Read in onCreateView to build the view model, so it must be set by then; onAttach runs
     * injection before any view is created.
     */
    public ViewModelProvider.Factory mFgViewModelProviderFactory;

    public VirtualCemeteriesFragment() {
    }



    /**
     * Outlives each view, so virtualCemeteries and dataSourceFactory stored on it by onResume
     * carry over from one visit to the next.
     */
    public VirtualCemeteryPagingViewModel virtualCemeteriesViewModel;
    /**
     * Made again on every onCreateView, each time with a fresh click listener.
     */
    public VirtualCemeteryAdapter2 virtualCemeteriesPagingAdapter;

    public final RecyclerView getMemorialsListView() {
        return this.memorialsListView;
    }
    public RecyclerView memorialsListView;
    public Group retryGroup;
    public Button retryButton;
    public ProgressBar progressBar;
    public final Group getNoResultsGroup() {
        return this.noResultsGroup;
    }
    public Group noResultsGroup;

    @Override
    public void clearViewState() {
    }


    /**
     * Taken from the "idOfContributorToView" argument; getInt gives 0 when the key is absent. It
     * feeds the data source factory and the arguments of the edit screen.
     */
    public int contributorId;
    public boolean isLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must come after super.onAttach and before onCreateView, which reads
        // mFgViewModelProviderFactory.
        AndroidSupportInjection.inject(this);


        // Paired with endFragment in onDetach, using the same class and label.
        ViewUtils.startFragment(VirtualCemeteriesFragment.class, "VirtualCemeteriesFragment::class.java.simpleName", getAnalyticsDriver());
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Runs only after setHasOptionsMenu(true), which onCreateView calls just for the current
        // user's own list, so only that user gets the add action.
        inflater.inflate(R.menu.virtual_cemeteries, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceStat) {
        // Inflated without a parent and not attached, so the fragment manager adds the view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_recycler_view_with_retry, (ViewGroup)null, false);
        ViewModelProvider.Factory viewModelFactory = mFgViewModelProviderFactory;

        // The store keeps view models under a key built from their canonical class name
        String keyName = VirtualCemeteryPagingViewModel.class.getCanonicalName();

        // VirtualCemeteryPagingViewModel is a named class, so its canonical name is not null and
        // the throwing branch is not reached in practice.
        if (keyName != null) {
            // ViewModelProvider keeps the instance in this fragment's store, so its paged list survives
            // a new view being created.
            ViewModel vm = new ViewModelProvider(this, viewModelFactory).get(VirtualCemeteryPagingViewModel.class);

            virtualCemeteriesViewModel = (VirtualCemeteryPagingViewModel)vm;

            // requireArguments throws IllegalStateException when the fragment was started without
            // arguments.
            this.contributorId = this.requireArguments().getInt("idOfContributorToView");
            if (this.getUserManager().isCurrentUser(this.contributorId)) {
                this.setHasOptionsMenu(true);
            }

            // The adapter calls this with the chosen cemetery. It opens the edit screen with that
            // cemetery and the contributor id, reading contributorId at call time rather than when
            // the listener was made.
            VirtualCemeteryRemovalListener adapterClickListener = new VirtualCemeteryRemovalListener() {
                @Override
                public void onVirtualCemeteryRemoved(VirtualCemetery virtualCemetery) {
                    Bundle adapterArguments = new Bundle();
                    adapterArguments.putParcelable("virtualCemetery", virtualCemetery);
                    adapterArguments.putInt("contributorId", contributorId);

                    // requireView throws if the view has already been destroyed.
                    View view = VirtualCemeteriesFragment.this.requireView();
                    Navigation.findNavController(view).navigate(R.id.action_virtualCemeteriesFragment_to_editVirtualCemeteryFragment, adapterArguments, null);
                }
            };

            FragmentActivity activity = this.requireActivity();
            virtualCemeteriesPagingAdapter = new VirtualCemeteryAdapter2(activity, adapterClickListener);

            View findViewById = rootView.findViewById(R.id.results_recycler_view);
            memorialsListView = (RecyclerView) findViewById;

            FragmentActivity activity2 = requireActivity();
            Context context = activity2;
            // 1 is DividerItemDecoration's vertical orientation, so a divider is drawn between
            // rows of the vertical list.
            int orientation = 1;
            getMemorialsListView().addItemDecoration(new DividerItemDecoration(context, orientation));
            getMemorialsListView().setLayoutManager(new LinearLayoutManager(getActivity()));
            getMemorialsListView().setAdapter(virtualCemeteriesPagingAdapter);

            findViewById = rootView.findViewById(R.id.retry_group);

            retryGroup = (Group) findViewById;

            findViewById = rootView.findViewById(R.id.retry_button);
            retryButton = (Button) findViewById;

            findViewById = rootView.findViewById(R.id.results_progress);

            progressBar = (ProgressBar) findViewById;
            progressBar.setIndeterminate(true);
            // 8 is View.GONE, so the retry group starts hidden.
            retryGroup.setVisibility(8);
            findViewById = rootView.findViewById(R.id.no_results_group);
            noResultsGroup = (Group) findViewById;

            // The shared layout's search group is hidden in the same way, because this screen
            // offers no search.
            findViewById = rootView.findViewById(R.id.search_group);
            ((Group) findViewById).setVisibility(8);
            return rootView;
        } else {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ViewUtils.endFragment(VirtualCemeteriesFragment.class, "VirtualCemeteriesFragment::class.java.simpleName", getAnalyticsDriver());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // The add action opens the add screen with no arguments; any other item goes to the
        // superclass, whose result is returned.
        if (item.getItemId() == R.id.action_add) {
            View view = requireView();
            Navigation.findNavController(view).navigate(R.id.action_virtualCemeteriesFragment_to_addVirtualCemeteryFragment, null, null);
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onResume() {
        super.onResume();

        View requireView = requireView();
        Context context = requireView.getContext();

        // A new dialog is made on each resume and handed to the state observer below.
        IndeterminateDialog indeterminateDialog = new IndeterminateDialog(context, R.string.message_loading);

        VirtualCemeteryPagingViewModel viewModel = virtualCemeteriesViewModel;
        int contributorId = this.contributorId;

        // Build the paged list only once per view model
        if (viewModel.virtualCemeteries == null) {
            // The factory gets the contributor id plus the view model's service and executor. It
            // is kept on the view model so that later resumes can invalidate its data source and
            // observe its networkState.
            VirtualCemeteryListFactory dataSourceFactory = new VirtualCemeteryListFactory(contributorId, viewModel.virtualCemeteryService, viewModel.executor);
            viewModel.dataSourceFactory = dataSourceFactory;

            Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
            Executor notifyExecutor = ArchTaskExecutor.getMainThreadExecutor();
            // Pages are fetched on the shared IO thread executor.
            LivePagedListBuilder builder = new LivePagedListBuilder(dataSourceFactory, viewModel.getPagedListConfig()).setFetchExecutor(fetchExecutor);
            // Stored on the view model, so the null check above is false on every later resume.
            viewModel.virtualCemeteries = builder.build();
        }
        // Coming back to a list already built (from the create or edit screen) loads it again, so
        // a cemetery made, renamed or deleted there shows.
        else if (viewModel.dataSourceFactory.dataSource != null) {
            // Invalidating makes the LiveData built from this factory ask it for a new data source
            // and emit a fresh paged list.
            viewModel.dataSourceFactory.dataSource.invalidate();
        }

        LiveData virtualCemeteries = viewModel.virtualCemeteries;
        VirtualCemeteriesObserver virtualCemeteriesObserver = new VirtualCemeteriesObserver(this);
        // Removing earlier observers first keeps repeated resumes from stacking several observers
        // on the same LiveData.
        virtualCemeteries.removeObservers(this);
        virtualCemeteries.observe(this, virtualCemeteriesObserver);
        viewModel = virtualCemeteriesViewModel;
        VirtualCemeteryListFactory dataFactory = viewModel.dataSourceFactory;

        VirtualCemeteriesStateObserver virtualCemeteriesStateObserver = new VirtualCemeteriesStateObserver(this, indeterminateDialog);
        // Same reset for the network state, so only one state observer and its dialog react to
        // each change.
        dataFactory.networkState.removeObservers(this);
        dataFactory.networkState.observe(this, virtualCemeteriesStateObserver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
