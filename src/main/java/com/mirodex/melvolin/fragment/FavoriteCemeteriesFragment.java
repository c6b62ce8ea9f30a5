package com.mirodex.melvolin.fragment;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

import app.cemetery.ui.CemeteryListAdapter;
import app.melvolin.viewmodel.CemeteryDetailViewModel;
import app.lib.tools.support.OutlineSupport;

import vendor.inject.FragmentInjector;

/**
 * Dependencies are injected in onAttach, so viewModelFactory stays null before attach.
 */
public final class FavoriteCemeteriesFragment extends RecyclerViewFragment {

    @Inject
    public ViewModelProvider.Factory viewModelFactory = null;

    public CemeteryDetailViewModel favoritesRepository = null;

    public CemeteryListAdapter adapter = null;

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        // Injection runs after super.onAttach, once the fragment has its context.
        FragmentInjector.inject(this);
        OutlineSupport.startFragment(FavoriteCemeteriesFragment.class, "FavoriteCemeteriesFragment::class.java.simpleName", getAnalyticsDriver());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with startFragment in onAttach, so tracking spans attach to detach.
        OutlineSupport.endFragment(FavoriteCemeteriesFragment.class, "FavoriteCemeteriesFragment::class.java.simpleName", getAnalyticsDriver());
    }

    @CallSuper
    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @CallSuper
    @Override
    public void clearViewState() {

    }
}
