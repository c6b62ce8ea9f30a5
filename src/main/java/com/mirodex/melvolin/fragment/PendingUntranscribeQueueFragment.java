/*
 * Lists pending untranscribe items that a store keeps as followed items, and handles the actions
 * the list reports for each item. onAttach injects the dependencies, which must be set before
 * onCreateView obtains the view model and before any action runs. onCreateView inflates the list
 * and empty-state views, wires a link to the discover screen and observes the followed items,
 * building a new adapter on each change. That adapter receives this fragment as its
 * PhotoActionListener: delete unfollows the item, share updates it, and edit opens its cemetery.
 */
package com.mirodex.melvolin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirodex.melvolin.R;

import app.callbacks.PhotoActionListener;
import app.database.PendingUntranscribe;
import app.cemetery.ui.UploadAdapter;
import app.manager.WatchlistStore;
import app.support.TextUtils;
import app.melvolin.viewmodel.UploadRequestViewModel;
import app.ui.ViewUtils;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.fragment.NavHostFragment;
import dagger.android.support.AndroidSupportInjection;

public final class PendingUntranscribeQueueFragment extends BaseFragment implements PhotoActionListener {

    /**
     * Returns mUploadList for the observer, and throws if onCreateView has not set it yet.
     */
    public static final RecyclerView getUploadList(PendingUntranscribeQueueFragment fragment) {
        RecyclerView uploadList = fragment.mUploadList;
        if (uploadList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mUploadList");
            throw null;
        }
        return uploadList;
    }

    @Override
    public void onPhotoDeleted(PendingUntranscribe pendingUntranscribe) {
        if (pendingUntranscribe == null) {
            Intrinsics.checkNotNullParameter(pendingUntranscribe, "pendingUntranscribe");
            throw null;
        }
        WatchlistStore uploadManager = this.mUploadManager;
        if (uploadManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mUploadManager");
            throw null;
        }
        // Delegates the removal to the store; this method changes no views itself.
        uploadManager.unfollowItem(pendingUntranscribe);
    }

    @Override
    public void onPhotoEdited(PendingUntranscribe pendingUntranscribe) {
        if (pendingUntranscribe == null) {
            Intrinsics.checkNotNullParameter(pendingUntranscribe, "pendingUntranscribe");
            throw null;
        }
        String cemeteryId = pendingUntranscribe.cemeteryId;
        // Items without a cemetery id are ignored; the id must be a decimal integer, because
        // parseInt throws NumberFormatException otherwise.
        if (cemeteryId != null) {
            this.navigateToCemetery(Integer.parseInt(cemeteryId));
        }
    }

    @Override
    public void onAttach(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        super.onAttach(context);
        // Injection happens here, before onCreateView, which needs mFgViewModelProviderFactory and
        // throws if it is still null.
        AndroidSupportInjection.inject(this);
        ViewUtils.startFragment(PendingUntranscribeQueueFragment.class, "PendingUntranscribeQueue\u2026nt::class.java.simpleName", this.getAnalyticsDriver());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
        // The layout is inflated without a parent, so the root's layout params are not resolved
        // against the container.
        View rootView = inflater.inflate(R.layout.fragment_upload_queue, null);
        View uploadList = rootView.findViewById(R.id.upload_list);
        Intrinsics.checkExpressionValueIsNotNull(uploadList, "rootView.findViewById(R.id.upload_list)");
        (this.mUploadList = (RecyclerView) uploadList).addItemDecoration(new DividerItemDecoration(requireActivity(), 1));
        RecyclerView recyclerView = this.mUploadList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mUploadList");
            throw null;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        View view = rootView.findViewById(R.id.upload_list_no_results_container);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById(R.\u2026ist_no_results_container)");
        this.mNoResults = view;
        TextView searchForAction = (TextView) rootView.findViewById(R.id.search_for_action);
        String str = this.getString(R.string.search_for_a_cemetery_to_upload_transcription);
        Intrinsics.checkExpressionValueIsNotNull(str, "getString(R.string.searc\u2026_to_upload_transcription)");
        Intrinsics.checkExpressionValueIsNotNull(searchForAction, "searchForAction");
        // The prompt is wrapped in u tags so that it renders underlined.
        searchForAction.setText(TextUtils.fromHtmlText("<u>" + str + "</u>"));
        searchForAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                ViewSwazzledHooks.OnClickListener._preOnClick(this, clickedView);
                // Navigates through the global discover action with no arguments or navigation
                // options.
                NavHostFragment.findNavController(PendingUntranscribeQueueFragment.this).navigate(R.id.action_global_dest_discover, null, null);
            }
        });
        ViewModelProvider.Factory factory = this.mFgViewModelProviderFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFgViewModelProviderFactory");
            throw null;
        }
        // Reuse the view model kept in the store, or create and store a new one.
        ViewModel viewModel = new ViewModelProvider(this, factory).get(UploadRequestViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider(this, \u2026eueViewModel::class.java)");
        UploadRequestViewModel queueViewModel = (UploadRequestViewModel) viewModel;
        // The uploads stream is fetched from the store only the first time for this view model, so
        // a recreated view observes the same stream.
        if (queueViewModel.uploads == null) {
            queueViewModel.uploads = new MutableLiveData<>();
            queueViewModel.uploads = queueViewModel.uploadManager.getFollowedItems();
        }
        LiveData uploads = queueViewModel.uploads;
        if (uploads == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The view lifecycle owner removes this observer when the view is destroyed, even if the
        // fragment instance lives on.
        uploads.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object param) {
                List list = (List) param;
                // A null or empty list hides the list and shows the empty-state view; any other
                // list gets a fresh adapter covering the whole list, with this fragment as its
                // action listener.
                if (list != null && !list.isEmpty()) {
                    FragmentActivity activity = PendingUntranscribeQueueFragment.this.requireActivity();
                    Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                    PendingUntranscribeQueueFragment fragment = PendingUntranscribeQueueFragment.this;
                    UploadAdapter adapter = new UploadAdapter(activity, list, fragment);
                    PendingUntranscribeQueueFragment.getUploadList(PendingUntranscribeQueueFragment.this).setAdapter(adapter);
                    PendingUntranscribeQueueFragment.getUploadList(PendingUntranscribeQueueFragment.this).setVisibility(0);
                    View noResults = PendingUntranscribeQueueFragment.this.mNoResults;
                    if (noResults == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mNoResults");
                        throw null;
                    }
                    // The empty-state view is hidden only after the list is made visible, so the
                    // two are never shown together.
                    noResults.setVisibility(8);
                } else {
                    PendingUntranscribeQueueFragment.getUploadList(PendingUntranscribeQueueFragment.this).setVisibility(8);
                    View noResults = PendingUntranscribeQueueFragment.this.mNoResults;
                    if (noResults == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mNoResults");
                        throw null;
                    }
                    noResults.setVisibility(0);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Paired with startFragment in onAttach, so each attach and detach is reported once.
        ViewUtils.endFragment(PendingUntranscribeQueueFragment.class, "PendingUntranscribeQueue\u2026nt::class.java.simpleName", this.getAnalyticsDriver());
    }

    @Override
    public void onPhotoShared(PendingUntranscribe pendingUntranscribe) {
        if (pendingUntranscribe == null) {
            Intrinsics.checkNotNullParameter(pendingUntranscribe, "pendingUntranscribe");
            throw null;
        }
        WatchlistStore uploadManager = this.mUploadManager;
        if (uploadManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mUploadManager");
            throw null;
        }
        // Sharing passes the item back to the store as an updated followed item; no views change
        // here.
        uploadManager.updateFollowedItem(pendingUntranscribe);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void clearViewState() {
    }

    /**
     * Set in onCreateView; the observer reads it through getUploadList.
     */
    public RecyclerView mUploadList;
    /**
     * Set in onCreateView; switched opposite to the list by the uploads observer.
     */
    public View mNoResults;
    /**
     * Filled by injection; onCreateView throws if it is still null.
     */
    public ViewModelProvider.Factory mFgViewModelProviderFactory;
    /**
     * Filled by injection and used by the delete and share actions, which throw if it is still
     * null.
     */
    public WatchlistStore mUploadManager;
}
