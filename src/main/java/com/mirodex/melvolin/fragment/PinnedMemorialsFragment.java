package com.mirodex.melvolin.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.model.LinkMemorial;
import com.mirodex.melvolin.storage.Pinned;

import app.callbacks.PinnedListener;
import app.cemetery.ui.PinnedAdapter;
import app.melvolin.viewmodel.LinkMemorialViewModel;
import app.melvolin.viewmodel.PinnedViewModel;
import app.viewmodel.event.Event;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;

/**
 * This fragment handles the pinned memorial list. It requires in its
 * arguments bundle a list of memorials. The selected memorial is
 * published through the link memorial view model.
 */
public final class PinnedMemorialsFragment
        extends DialogFragment
        implements PinnedListener {

    /**
     * Link memorial repository
     */
    public LinkMemorialViewModel linkMemorialViewModel;

    /**
     * Pinned repository
     */
    public PinnedViewModel pinnedViewModel;

    /**
     * Type for which this request is used to link memorials
     */
    public int requestType;

    /**
     * Factory for view models
     */
    public ViewModelProvider.Factory mFgViewModelProviderFactory;

    /**
     * Pinned adapter
     */
    public PinnedAdapter pinnedAdapter;

    /**
     * Injection must come before the view models below are created, since PinnedViewModel is built
     * with mFgViewModelProviderFactory.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Perform dependency injection
        AndroidSupportInjection.inject((PinnedMemorialsFragment) this);

        // Inflate the layout
        View rootView = inflater.inflate(R.layout.fragment_pinned_memorials, container, true);

        // View model repository
        linkMemorialViewModel = (LinkMemorialViewModel) new ViewModelProvider(requireActivity()).get(LinkMemorialViewModel.class);
        // The link memorial view model is scoped to the activity, so the selection published in
        // onPinnedSelected outlives this dialog. The pinned view model is scoped to the dialog
        // alone.
        ViewModelProvider.Factory viewModelProviderFactory = mFgViewModelProviderFactory;
        ViewModel viewModel = new ViewModelProvider(this, viewModelProviderFactory).get(PinnedViewModel.class);
        pinnedViewModel = (PinnedViewModel) viewModel;

        // Get the dialog window
        //noinspection ConstantConditions
        Window window = getDialog().getWindow();
        // requestFeature has to run before the dialog's content is set, which happens after
        // onCreateView returns.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        // Get memorial arguments and request type
        ArrayList<Pinned> pinns = requireArguments().getParcelableArrayList("pinnedMemorials");
        // A missing key reads as 0.
        requestType = requireArguments().getInt("requestType");

        // Setup pinned adapter
        pinnedAdapter = new PinnedAdapter(requireActivity(), pinns, this);

        // Setup the list view
        RecyclerView recyclerView = rootView.findViewById(R.id.pinned_memorials_list);

        // Divide items in the list
        recyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));

        // Assign to vertical linear layout
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Set the list view adapter
        recyclerView.setAdapter(pinnedAdapter);

        // Return the layout view
        return rootView;
    }

    /**
     * The size is set after super.onStart, which shows the dialog, so it applies to the shown
     * window.
     */
    @Override
    public void onStart() {
        super.onStart();

        //noinspection ConstantConditions
        Dialog dialog = getDialog();


        //noinspection ConstantConditions
        Window window = dialog.getWindow();

        // Take up entire parent
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * A missing spouseIndex reads as 0. The dialog is dismissed only after the selection has been
     * handed to the shared view model.
     */
    @Override
    public void onPinnedSelected(Pinned pinned) {

        // Update link memorial live data
        LinkMemorial linkMemorial =
                new LinkMemorial(pinned, requireArguments().getInt("spouseIndex"), requestType);

        //noinspection ConstantConditions
        linkMemorialViewModel.linkMemorial.postValue(linkMemorial);

        // Close
        dismiss();
    }

    @Override
    public void onPinnedPositionChanged(Pinned pinned, final int fromPos) {

        // Unpin the memorial
        pinnedViewModel.unpin(pinned)
                       .observe(PinnedMemorialsFragment.this, new Observer() {
                           @Override
                           public void onChanged(Object o) {
                               Event event = (Event) o;

                               // Remove memorial
                               pinnedAdapter.items.remove(fromPos);
                               pinnedAdapter.notifyItemRemoved(fromPos);
                               // Rows after fromPos have moved up by one position, so they are
                               // rebound to show their new positions.
                               pinnedAdapter.notifyItemRangeChanged(fromPos, pinnedAdapter.items.size());
                           }
                       });
    }
}
