/*
 * Screen that lists the current contributor's virtual cemeteries in a paged RecyclerView for the
 * memorial passed in the arguments, and lets the user toggle which ones to change. onCreateView
 * gets the view model, reads memorialDetails and wires the adapter to a listener that toggles
 * entries in selectedVirtualCemeteries. onResume builds the paged LiveData on the view model the
 * first time only, then re-attaches the list and network-state observers. The Done menu action
 * sends one add or delete request per selected cemetery, and each request shares one progress
 * dialog that is handed to its callback.
 */
package com.mirodex.melvolin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirodex.melvolin.R;
import app.ui.listeners.AddToVirtualCemeteryCallback;
import app.ui.listeners.AddToVirtualCemeteryObserver;
import app.ui.listeners.VirtualCemeteryProgressObserver;
import com.mirodex.melvolin.http.services.frontend.VirtualCemeteryService;
import app.callbacks.VirtualCemeteryListener;
import com.mirodex.melvolin.model.MemorialDetails;
import com.mirodex.melvolin.model.User;
import com.mirodex.melvolin.model.VirtualCemetery;
import app.dialog.IndeterminateDialog;
import app.cemetery.ui.VirtualCemeteryAdapter;
import app.paging.factories.VirtualCemeteryFactory;
import app.support.ClickGuard;
import app.melvolin.viewmodel.VirtualCemeteryListViewModel;


import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.paging.PagedList;
import dagger.android.support.AndroidSupportInjection;
import kotlin.jvm.internal.Intrinsics;
import androidx.paging.LivePagedListBuilder;

public final class AddToVirtualCemeteryFragment
extends BaseFragment {

    public static final String TAG = AddToVirtualCemeteryFragment.class.getSimpleName();


    /**
     * Cemeteries toggled by the user, keyed by virtual cemetery id; at most one entry per id, and
     * the map is not saved to instance state.
     */
    public HashMap<Integer, VirtualCemetery> selectedVirtualCemeteries;
    public boolean pendingUpdate;
    public ProgressBar progressBar;
    public ViewModelProvider.Factory mFgViewModelProviderFactory;
    public MemorialDetails memorialDetails;
    public VirtualCemeteryListViewModel addToVirtualCemeteryviewModel;
    public VirtualCemeteryAdapter addToVirtualCemeteryPagingAdapter;
    public RecyclerView vcRecyclerView;
    /**
     * Number of requests sent by the latest Done action, set just before they are enqueued.
     */
    public int selectedCount;


    public AddToVirtualCemeteryFragment() {
        this.selectedVirtualCemeteries = new HashMap<>();
    }

    /**
     * Fails with an uninitialized-property exception if called before onCreateView has bound the
     * list.
     */
    public final RecyclerView getVcRecyclerView() {
        RecyclerView recyclerView = this.vcRecyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vcRecyclerView");
            throw null;
        } else {
            return recyclerView;
        }
    }

    /**
     * Injection happens here, before any view code runs.
     */
    public void onAttach(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        } else {
            super.onAttach(context);
            AndroidSupportInjection.inject(this);
            // Paired with endFragment in onDetach, using the same simple class name as the key.
            this.getAnalyticsDriver().startFragment(AddToVirtualCemeteryFragment.class.getSimpleName());
        }
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (menu == null) {
            Intrinsics.checkNotNullParameter(menu, "menu");
            throw null;
        } else {
            if (inflater == null) {
                Intrinsics.checkNotNullParameter(inflater, "inflater");
                throw null;
            }

            inflater.inflate(R.menu.add_to_virtual_cemetery, menu);
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        } else {
            // Inflated with no parent and attachToRoot false; the fragment manager attaches the
            // returned view itself.
            View rootView = inflater.inflate(R.layout.fragment_add_to_virtual_cemetery, (ViewGroup)null, false);
            ViewModelProvider.Factory fgViewModelProviderFactory = this.mFgViewModelProviderFactory;
            if (fgViewModelProviderFactory == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mFgViewModelProviderFactory");
                throw null;
            } else {
                // A null canonical name means a local or anonymous class, which cannot be used as
                // a view model key.
                String canonicalName = VirtualCemeteryListViewModel.class.getCanonicalName();
                if (canonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                } else {
                    // ViewModelProvider keeps the instance in this fragment's store, so it survives view
                    // recreation.
                    ViewModel viewModel = new ViewModelProvider(this, fgViewModelProviderFactory).get(VirtualCemeteryListViewModel.class);

                    Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider(this, …eryViewModel::class.java)");
                    this.addToVirtualCemeteryviewModel = (VirtualCemeteryListViewModel) viewModel;

                    // requireArguments throws if there are no arguments at all; a missing
                    // memorialDetails entry leaves the field null, and onResume then fails on it.
                    Parcelable arguments = this.requireArguments().getParcelable("memorialDetails");
                    memorialDetails = (MemorialDetails) arguments;

                    View addButtonArea = rootView.findViewById(R.id.add_to_virtual_cemetery_add_vc_button_area);
                    // Tapping the add area follows the navigation action from this screen, with no
                    // arguments or options.
                    addButtonArea.setOnClickListener(new ClickGuard.SingleClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            /* XML Navigation */
                            Navigation.findNavController(requireView())
                                    .navigate(R.id.action_addToVirtualCemeteryFragment_to_addVirtualCemeteryFragment, null, null);
                        }
                    });

                    View foundView = rootView.findViewById(R.id.results_progress);
                    Intrinsics.checkExpressionValueIsNotNull(foundView, "rootView.findViewById(R.id.results_progress)");
                    this.progressBar = (ProgressBar) foundView;

                    FragmentActivity context = this.requireActivity();
                    Intrinsics.checkExpressionValueIsNotNull(context, "requireActivity()");

                    // Toggles selection by id: tapping cemetery 7 once stores it, and tapping it
                    // again removes it, so an even number of taps leaves nothing to send.
                    VirtualCemeteryListener listener = new VirtualCemeteryListener() {
                        public void onVirtualCemeterySelected(VirtualCemetery vc) {
                            if (vc == null) {
                                Intrinsics.checkNotNullParameter(vc, "vc");
                                throw null;
                            } else {
                                if (selectedVirtualCemeteries.containsKey(vc.getVirtualCemeteryId())) {
                                    selectedVirtualCemeteries.remove(vc.getVirtualCemeteryId());
                                } else {
                                    selectedVirtualCemeteries.put(vc.getVirtualCemeteryId(), vc);
                                }
                            }
                        }
                    };

                    // The adapter reports taps through this listener; the adapter itself keeps
                    // none of the selection.
                    this.addToVirtualCemeteryPagingAdapter = new VirtualCemeteryAdapter(context, listener);

                    foundView = rootView.findViewById(R.id.results_recycler_view);
                    Intrinsics.checkExpressionValueIsNotNull(foundView, "rootView.findViewById(R.id.results_recycler_view)");
                    this.vcRecyclerView = (RecyclerView) foundView;

                    FragmentActivity hostActivity = this.getActivity();
                    // A vertical linear layout, built from the host activity.
                    this.getVcRecyclerView().setLayoutManager(new LinearLayoutManager(hostActivity));

                    RecyclerView recyclerView = this.vcRecyclerView;
                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vcRecyclerView");
                        throw null;
                    } else {
                        VirtualCemeteryAdapter adapter = this.addToVirtualCemeteryPagingAdapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("addToVirtualCemeteryPagingAdapter");
                            throw null;
                        } else {
                            recyclerView.setAdapter(adapter);

                            // Without this call, the done menu item is never inflated and the
                            // click handler below is never reached.
                            this.setHasOptionsMenu(true);
                            return rootView;
                        }
                    }
                }
            }
        }
    }

    public void onDetach() {
        super.onDetach();
        // Ends the analytics session opened in onAttach.
        this.getAnalyticsDriver().endFragment(AddToVirtualCemeteryFragment.class.getSimpleName());
    }


    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        }
        else {
            // Only the done item is handled here; every other item goes to the superclass.
            if (item.getItemId() != R.id.action_done) {
                return super.onOptionsItemSelected(item);
            }
            else {
                FragmentActivity activity = this.requireActivity();
                Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");

                // One dialog is shared by every request sent in this pass.
                IndeterminateDialog progressDialog = new IndeterminateDialog(activity, R.string.virtual_cemeteries_progress_message);

                // With an empty selection this is 0, the loop sends nothing and no dialog is
                // shown. The dialog is only handed to the request callbacks.
                this.selectedCount = this.selectedVirtualCemeteries.size();
                if (this.selectedCount > 0) {
                    progressDialog.show();
                }

                for (Map.Entry<Integer, VirtualCemetery> integerVirtualCemeteryEntry : this.selectedVirtualCemeteries.entrySet()) {
                    VirtualCemetery selectedVirtualCemetery = integerVirtualCemeteryEntry.getValue();
                    // getContainsMemorial picks the action: true sends "addToVc", false sends
                    // "deleteFromVc", one request per selected cemetery.
                    boolean isAdd = selectedVirtualCemetery.getContainsMemorial();
                    String action;
                    if (isAdd) {
                        action = "addToVc";
                    } else {
                        action = "deleteFromVc";
                    }

                    // Each request runs asynchronously; memorialDetails is the value read from the
                    // arguments in onCreateView.
                    getMemorialService()
                            .updateMemorialInVirtualCemetery(action,
                                    selectedVirtualCemetery.getVirtualCemeteryId(),
                                    memorialDetails.getMemorialId())
                            .enqueue(new AddToVirtualCemeteryCallback(this, progressDialog));
                }

                // The event counts as handled even when the selection was empty.
                return true;
            }
        }
    }

    /**
     * Needs the view model, a signed-in user with a contributor id, and memorialDetails; if any of
     * these is missing, it throws instead of loading.
     */
    public void onResume() {
        super.onResume();
        Context context = this.requireContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");

        // A new loading dialog is made on each resume and handed only to the network-state
        // observer below.
        IndeterminateDialog progressDialog = new IndeterminateDialog(context, R.string.message_loading);
        VirtualCemeteryListViewModel viewModel = this.addToVirtualCemeteryviewModel;
        if (viewModel != null) {
            User user = this.getUserManager().getUser();
            // A null user or a null contributor id both end in the exception at the else branch.
            Integer id = user != null ? user.getContributorId() : null;
            if (id != null) {
                int contributorId = id;
                MemorialDetails realMemorialDetails = this.memorialDetails;
                if (realMemorialDetails != null) {
                    int memorialId = realMemorialDetails.getMemorialId();
                    // Built only once per view model; because the view model outlives the view,
                    // later resumes and rotations reuse the same paged list and the ids it was
                    // first built with.
                    if (viewModel.virtualCemeteries == null) {
                        VirtualCemeteryService invite = viewModel.virtualCemeteryService;
                        Executor executor = viewModel.executor;
                        // Also stored on the view model, so the network-state observer below can
                        // reach the same factory.
                        VirtualCemeteryFactory newDataSourceFactory = viewModel.dataSourceFactory = new VirtualCemeteryFactory(contributorId, memorialId, invite, executor);
                        PagedList.Config config = viewModel.getPagedListConfig();
                        Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
                        Executor mainExecutor = ArchTaskExecutor.getMainThreadExecutor();
                        // builds the paged list live data: fetch on the IO executor, notify on the main executor
                        viewModel.virtualCemeteries = new LivePagedListBuilder(newDataSourceFactory, config).setFetchExecutor(ioExecutor).build();
                    }

                    LiveData<PagedList<VirtualCemetery>> pagedVirtualCemeteries = viewModel.virtualCemeteries;
                    if (pagedVirtualCemeteries != null) {
                        // The observers are tied to this fragment, which stays alive across pause
                        // and resume, so the old ones are removed first or every resume would add
                        // another.
                        pagedVirtualCemeteries.removeObservers(this);
                        pagedVirtualCemeteries.observe(this, new AddToVirtualCemeteryObserver<PagedList<VirtualCemetery>>(this));
                    }
                    else {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    // Re-read from the field, which is still the same view model obtained in
                    // onCreateView.
                    viewModel = this.addToVirtualCemeteryviewModel;
                    if (viewModel != null) {
                        VirtualCemeteryFactory dataSourceFactory = viewModel.dataSourceFactory;
                        if (dataSourceFactory != null) {
                            // Same removal as for the list, so only one progress observer, with
                            // the newest dialog, stays attached.
                            dataSourceFactory.networkState.removeObservers(this);
                            dataSourceFactory.networkState
                                    .observe(this,
                                            new VirtualCemeteryProgressObserver<>(this, progressDialog));
                        }
                        else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("addToVirtualCemeteryviewModel");
                        throw null;
                    }
                }
                else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            else {
                Intrinsics.throwNpe();
                throw null;
            }

        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("addToVirtualCemeteryviewModel");
            throw null;
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void clearViewState() {
    }
}
