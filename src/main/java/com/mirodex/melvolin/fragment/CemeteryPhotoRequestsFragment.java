/*
 * Shows a paged list of photo requests for the cemetery passed in the fragment arguments, in the
 * order chosen on a spinner, with loading, error and empty states. onViewCreated reads the
 * cemetery and builds the dialog, adapter and list, then calls loadPhotoRequests, which the
 * spinner also calls on each selection. loadPhotoRequests rebuilds the data source factory and
 * paged LiveData in the view model only when the search criteria change. It then observes the list
 * to toggle the no-results view and fill the adapter, and observes the factory's load state to
 * drive the dialog and error group.
 */
package com.mirodex.melvolin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import adapters.PhotoRequestAdapter;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.http.services.frontend.PhotoRequestsService;
import com.mirodex.melvolin.model.CemeteryPhotoRequestsSearchCriteria;
import com.mirodex.melvolin.model.frontend.Cemetery;
import com.mirodex.melvolin.model.frontend.PhotoRequest;
import com.mirodex.melvolin.view.NoResults;
import com.mirodex.melvolin.viewmodels.CemeteryPhotoRequestsViewModel;

import datasource.PhotoRequestDataSourceFactory;

import dialogs.LoadingDialog;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;

import listeners.PhotoRequestClickListener;

import state.LoadState;

public final class CemeteryPhotoRequestsFragment extends BaseFragment {
    public static final CemeteryPhotoRequestsFragment Companion = null;
    /**
     * Indexed by the spinner's selected position, so this order must match the entries of the
     * sort_type spinner; for example, position 2 sends "status".
     */
    public static final String[] sortOptions = {"newest", "oldest", "status", "requestedBy", "memorialName"};
    /**
     * Maps view ids to looked-up views; it is cleared in onDestroyView.
     */
    public HashMap _$_findViewCache;
    public Cemetery cemetery;
    public PhotoRequestAdapter photoRequestAdapter;
    public LoadingDialog progressDialog;
    /**
     * Lazy holder for the view model, resolved on the first getViewModel call.
     */
    public final z3.b_2 viewModel;

    
    public CemeteryPhotoRequestsFragment() {
        super();
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // FragmentProvider returns this fragment and ViewModelStoreProvider asks it for its store,
        // so the view model is kept in this fragment's ViewModelStore; the null factory producer
        // leaves the default factory in use.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, k4.n_2.a(CemeteryPhotoRequestsViewModel.class), new ViewModelStoreProvider(fragmentProvider), null);
    }

    public final CemeteryPhotoRequestsViewModel getViewModel() {
        return (CemeteryPhotoRequestsViewModel)viewModel.getValue();
    }

    public final LoadingDialog getProgressDialog() {
        return progressDialog;
    }

    /**
     * Needs cemetery to be set and the view to exist, because it reads the spinner through the
     * view cache.
     */
    public final void loadPhotoRequests() {
        CemeteryPhotoRequestsViewModel viewModel = getViewModel();
        Cemetery cemetery = this.cemetery;
        int cemeteryId = cemetery.getCemeteryId();
        String[] sortValues = sortOptions;
        Spinner spinner = (Spinner)_$_findCachedViewById(R.id.sort_type);
        // A spinner at position 0 gives criteria with sort type "newest" for this cemetery's id.
        String sortType = sortValues[spinner.getSelectedItemPosition()];
        CemeteryPhotoRequestsSearchCriteria searchCriteria = new CemeteryPhotoRequestsSearchCriteria(cemeteryId, sortType);
        
        // When the criteria are equal, the existing factory and LiveData in the view model are
        // kept, so repeating a selection does not start a new load.
        if (!Objects.equals(searchCriteria, viewModel.searchCriteria)) {
            viewModel.searchCriteria = searchCriteria;
            PhotoRequestsService photoRequestsService = viewModel.photoRequestsService;
            Executor executor = viewModel.executor;
            PhotoRequestDataSourceFactory dataSourceFactory = new PhotoRequestDataSourceFactory(searchCriteria, photoRequestsService, executor);
            viewModel.pagingSource = dataSourceFactory;
            w0.h_2.b_2 pagingConfig = viewModel.createPagingConfig();
            w0.f_2 pagedListBuilder = new w0.f_2(j.a_2.d, null, dataSourceFactory, pagingConfig, j.a_2.c, j.a_2.d);
            // The paged LiveData is stored on the view model, and later calls with equal criteria
            // reuse it.
            viewModel.photoRequestsLiveData = (LiveData) pagedListBuilder.b;
        }
        LiveData photoRequestsLiveData = viewModel.photoRequestsLiveData;
        // The observer is bound to the view lifecycle owner, so it stops receiving updates once
        // the view is destroyed.
        photoRequestsLiveData.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object obj) {
                w0.h_2 pagedList = (w0.h_2) obj;
                // An empty page list shows the no-results view (0 is VISIBLE) and any other list
                // hides it (8 is GONE).
                if (pagedList.size() == 0) {
                    NoResults noResults = (NoResults)CemeteryPhotoRequestsFragment.this._$_findCachedViewById(R.id.no_results_group);
                    noResults.setVisibility(0);
                } else {
                    NoResults noResults2 = (NoResults)CemeteryPhotoRequestsFragment.this._$_findCachedViewById(R.id.no_results_group);
                    noResults2.setVisibility(8);
                }
                w0.i_2 adapter = CemeteryPhotoRequestsFragment.this.photoRequestAdapter;
                adapter.n(pagedList);
            }
        });
        // Read after the criteria check so that it is the factory for the current criteria.
        PhotoRequestDataSourceFactory dataSourceFactory2 = getViewModel().pagingSource;
        dataSourceFactory2.loadState.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object obj) {
                LoadState loadState = (LoadState) obj;
                if (loadState != null) {
                    // Ordinal 0 shows the dialog. Ordinals 2 and 4 dismiss it. Ordinal 3 dismisses
                    // it, shows the error group and wires the retry button. Ordinal 1 and any
                    // other value leave the dialog as it is.
                    int ordinal = loadState.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal == 4) {
                                    CemeteryPhotoRequestsFragment.this.getProgressDialog().dismiss();
                                }
                            } else {
                                CemeteryPhotoRequestsFragment.this.getProgressDialog().dismiss();
                                Group group = (Group)CemeteryPhotoRequestsFragment.this._$_findCachedViewById(R.id.error_group);
                                group.setVisibility(0);
                                ((Button)CemeteryPhotoRequestsFragment.this._$_findCachedViewById(R.id.retry_button)).setOnClickListener(new RetryClickListener(this));
                            }
                        } else {
                            CemeteryPhotoRequestsFragment.this.getProgressDialog().dismiss();
                        }
                    } else {
                        CemeteryPhotoRequestsFragment.this.getProgressDialog().show();
                    }
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with endFragment in onDetach under the same name string.
        getFragmentTracker().startFragment("CemeteryPhotoRequestsFragment");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_cemetery_photo_requests, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed view hierarchy, so without this a recreated view
        // would get stale views back from the cache.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getFragmentTracker().endFragment("CemeteryPhotoRequestsFragment");
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Expects a Cemetery parcelable under the key "cemetery"; requireArguments throws if the
        // fragment has no arguments.
        Parcelable parcelable = requireArguments().getParcelable("cemetery");
        cemetery = (Cemetery)parcelable;
        FragmentActivity activity = requireActivity();
        progressDialog = new LoadingDialog(activity, R.string.message_loading);
        FragmentActivity adapterActivity = requireActivity();
        PhotoRequestClickListener clickListener = new PhotoRequestClickListener() {
            @Override
            public void onPhotoRequestClicked(PhotoRequest photoRequest) {
                CemeteryPhotoRequestsFragment.this.showMemorial(Integer.valueOf(photoRequest.getMemorialId().intValue()), photoRequest.getLastName());
            }
        };
        photoRequestAdapter = new PhotoRequestAdapter(adapterActivity, clickListener);
        RecyclerView recyclerView = (RecyclerView)_$_findCachedViewById(R.id.photo_request_list);
        FragmentActivity decorationActivity = requireActivity();
        // Orientation 1 is DividerItemDecoration.VERTICAL, which draws dividers between rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(decorationActivity, 1));
        RecyclerView recyclerView2 = (RecyclerView)_$_findCachedViewById(R.id.photo_request_list);
        FragmentActivity layoutActivity = requireActivity();
        recyclerView2.setLayoutManager(new LinearLayoutManager(layoutActivity));
        RecyclerView recyclerView3 = (RecyclerView)_$_findCachedViewById(R.id.photo_request_list);
        PhotoRequestAdapter adapter = photoRequestAdapter;
        recyclerView3.setAdapter(adapter);
        Spinner spinner = (Spinner)_$_findCachedViewById(R.id.sort_type);
        // A spinner usually reports its initial selection after layout, so loadPhotoRequests can
        // run again right after the call below; the criteria equality check keeps that second call
        // from rebuilding the list.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                CemeteryPhotoRequestsFragment.this.loadPhotoRequests();
            }
        });
        Cemetery cemetery = this.cemetery;
        setToolbarTitle(cemetery.getCemeteryName());
        // Initial load using the spinner's current position.
        loadPhotoRequests();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * On a cache miss this looks the id up in the root view and stores the result. With no view it
     * returns null and stores nothing, and a null result is looked up again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }
}
