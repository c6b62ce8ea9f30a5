/*
 * Maps each LoadState from the Favorite Cemeteries data source onto the fragment's loading
 * widgets. The blocking loading dialog covers the first load, the inline results progress bar
 * covers later loads, and the retry group appears when the first load fails.
 */
package app.ui.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.mirodex.melvolin.fragment.FavoriteCemeteriesFragment;

import app.datasource.LoadState;

/**
 * State observer for Favorite Cemeteries.
 */
public final class FavoriteCemeteriesStateObserver<T> implements Observer<LoadState> {

    public final FavoriteCemeteriesFragment fragment;

    public FavoriteCemeteriesStateObserver(FavoriteCemeteriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadState loadState) {
        // A null state, and any state not listed below, leaves the views unchanged.
        if (loadState != null) {
            switch (loadState) {

                case FirstLoad:
                    fragment.getLoadingDialog().show();
                    break;

                case Loading:
                    fragment.mResultsProgress.setVisibility(View.VISIBLE);
                    break;

                case Loaded:
                    fragment.getLoadingDialog().dismiss();
                    fragment.mResultsProgress.setVisibility(View.GONE);
                    break;

                // FirstFailed does not touch mResultsProgress, so that bar keeps whatever
                // visibility it had.
                case FirstFailed:
                    fragment.getLoadingDialog().dismiss();
                    fragment.mRetryGroup.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
