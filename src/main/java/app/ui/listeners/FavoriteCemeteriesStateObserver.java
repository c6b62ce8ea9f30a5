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
        // Null states are ignored, as is any state without a case here, leaving the views
        // unchanged.
        if (loadState != null) {
            switch (loadState) {

                case LOADING:
                    fragment.getLoadingDialog().show();
                    break;

                case LOADING_MORE:
                    fragment.resultsProgress.setVisibility(View.VISIBLE);
                    break;

                // Clears both indicators, since either a first load or a load-more may have been
                // in progress.
                case DONE_LOADING:
                    fragment.getLoadingDialog().dismiss();
                    fragment.resultsProgress.setVisibility(View.GONE);
                    break;

                case RETRY_LOAD:
                    fragment.getLoadingDialog().dismiss();
                    fragment.retryGroup.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
