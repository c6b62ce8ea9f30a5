package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.mirodex.melvolin.fragment.PhotoRequestListFragment;

import app.datasource.LoadState;

/**
 * Uses the shared enumeration to drive the status of the progress dialog.
 */
public final class PhotoRequestStatusObserver<T> implements Observer<LoadState> {

    /**
     * Constructor
     *
     * @param fragment this fragment provides access to the dialog as well as other important
     *                 UI functions.
     */
    public PhotoRequestStatusObserver(PhotoRequestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(LoadState state) {
        // A null state is ignored and the dialog keeps its current visibility.
        if (state != null) {
            // Matched by LoadState ordinal: 0 shows the dialog, 2 and 3 dismiss it, and 1 leaves
            // it as it is.
            switch (state.ordinal()) {
                case 0:
                    fragment.getLoadingDialog().show();
                    break;
                case 2:
                    fragment.getLoadingDialog().dismiss();
                    break;
                case 3:
                    fragment.getLoadingDialog().dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    public final PhotoRequestListFragment fragment;

}
