package app.ui.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import app.dialog.IndeterminateDialog;
import app.datasource.LoadState;
import com.mirodex.melvolin.fragment.AddToVirtualCemeteryFragment;

/**
 * Reflects the load state of the virtual cemetery search in the progress dialog, the top
 * progress bar and the list of the fragment.
 */
public final class VirtualCemeteryProgressObserver<T> implements Observer<LoadState> {
    public final AddToVirtualCemeteryFragment fragment;
    public final IndeterminateDialog progressDialog;

    /**
     * Constructor
     *
     * @param fragment       AddToVirtualCemeteryFragment
     * @param progressDialog IndeterminateDialog
     */
    public VirtualCemeteryProgressObserver(AddToVirtualCemeteryFragment fragment,
                                           IndeterminateDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    /**
     * Other classes register this object as an observer for the load state
     * enum.  This is how we know what the current state of the search process is.
     *
     * @param changeState LoadState
     */
    @Override
    public void onChanged(LoadState changeState) {
        // A null state is ignored, so the views keep whatever the last non-null state set.
        if (changeState != null) {
            // Branches go by the ordinal of LoadState, so reordering its constants changes which
            // branch each state takes.
            switch (changeState.ordinal()) {
                case 0:
                    progressDialog.show();
                    // Marks that an update is pending; it is cleared again when ordinal 2 arrives.
                    fragment.pendingUpdate = true;
                    break;
                case 1:
                    fragment.progressBar.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // Ordinals 2 and 3 both dismiss the dialog, so either one ends the blocking
                    // progress.
                    progressDialog.dismiss();
                    fragment.progressBar.setVisibility(View.GONE);
                    if (fragment.pendingUpdate) {
                        fragment.pendingUpdate = false;
                    }
                    break;
                case 3:
                    // INVISIBLE keeps the list's layout space while it is hidden
                    fragment.getVcRecyclerView().setVisibility(View.INVISIBLE);
                    progressDialog.dismiss();
                    break;
                default:
                    break;
            }

        }
    }

}
