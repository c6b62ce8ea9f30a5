/*
 * Favourites list fragment built on RecyclerViewFragment. Dagger injects its fields when it
 * attaches, and it reports its start and end to the analytics driver, keyed by the class's simple
 * name. The view model and adapter fields start as null and are not set in this class.
 */
package com.mirodex.melvolin.fragment;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

import app.cemetery.ui.CemeteryListAdapter;
import app.melvolin.viewmodel.CemeteryDetailViewModel;
import dagger.android.support.AndroidSupportInjection;


public final class FavoriteCemeteriesFragment extends RecyclerViewFragment {

    @Inject
    public ViewModelProvider.Factory viewModelFactory = null;

    public CemeteryDetailViewModel mFavoriteCemeteriesViewModel = null;

    public CemeteryListAdapter adapter = null;

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        // Injection runs right after super.onAttach, so viewModelFactory is filled before the
        // later lifecycle callbacks.
        AndroidSupportInjection.inject(this);
        getAnalyticsDriver().startFragment(FavoriteCemeteriesFragment.class.getSimpleName());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Ends the analytics entry opened in onAttach under the same simple-name key.
        getAnalyticsDriver().endFragment(FavoriteCemeteriesFragment.class.getSimpleName());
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
