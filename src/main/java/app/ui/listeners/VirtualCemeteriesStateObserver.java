/*
 * Maps each load state reported for the virtual cemeteries list onto the fragment's loading
 * indicators, by the state's ordinal. Ordinal 0 shows the progress dialog and sets the fragment's
 * isLoaded flag, 1 shows the top progress bar, 2 closes both and clears isLoaded, and 3 shows the
 * retry and no-results groups, hides the list and wires the retry button to a new
 * VirtualCemeteriesRetryListener. A null state or an ordinal above 3 does nothing.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import com.mirodex.melvolin.fragment.VirtualCemeteriesFragment;

import app.dialog.IndeterminateDialog;
import app.datasource.LoadState;

import kotlin.jvm.internal.Intrinsics;

public final class VirtualCemeteriesStateObserver<T> implements Observer {
    public final VirtualCemeteriesFragment fragment;
    public final IndeterminateDialog progressDialog;

    public VirtualCemeteriesStateObserver(VirtualCemeteriesFragment fragment, IndeterminateDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onChanged(Object value) {
        LoadState state = (LoadState)value;
        if (state != null) {
            switch (state.ordinal()) {
                case 0:
                    this.progressDialog.show();
                    // isLoaded is set while the dialog is shown and cleared by ordinal 2, so it
                    // stays true between those two states.
                    this.fragment.isLoaded = true;
                    return;
                case 1:
                    ProgressBar progressBar = this.fragment.progressBar;
                    if (progressBar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pbTop");
                        throw null;
                    }

                    progressBar.setVisibility(View.VISIBLE);
                    return;
                case 2:
                    this.progressDialog.dismiss();
                    progressBar = this.fragment.progressBar;
                    if (progressBar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pbTop");
                        throw null;
                    }

                    progressBar.setVisibility(View.GONE);
                    VirtualCemeteriesFragment cemeteriesFragment = this.fragment;
                    // The check only avoids rewriting a false value; after this block the flag is
                    // false.
                    if (cemeteriesFragment.isLoaded) {
                        cemeteriesFragment.isLoaded = false;
                    }
                    break;
                case 3:
                    View retryGroup = this.fragment.retryGroup;
                    if (retryGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("retryGroup");
                        throw null;
                    }

                    retryGroup.setVisibility(View.VISIBLE);
                    this.fragment.getNoResultsGroup().setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the list's space in the layout while the
                    // retry controls show.
                    this.fragment.getMemorialsListView().setVisibility(View.INVISIBLE);
                    this.progressDialog.dismiss();
                    Button retryButton = this.fragment.retryButton;
                    if (retryButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("errorRetryButton");
                        throw null;
                    }

                    // A new listener replaces any earlier one each time ordinal 3 arrives.
                    retryButton.setOnClickListener(new VirtualCemeteriesRetryListener(this));
            }

        }
    }
}
