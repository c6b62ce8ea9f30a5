/*
 * Runs a memorial reload for a MemorialDetailsFragment.MemorialLoader. It first warns with a
 * snackbar when the fragment's current memorial details are famous. It then asks the fragment's
 * view model to load details for the loader's memorial id.
 */
package app.ui.listeners;


import app.melvolin.viewmodel.MemorialDetailsViewModel;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.MemorialDetailsFragment;
import com.google.android.material.snackbar.Snackbar;
import kotlin.jvm.internal.Intrinsics;

public final class MemorialDetailsLoadTask implements Runnable {
    public final MemorialDetailsFragment.MemorialLoader memorialLoader;

    public MemorialDetailsLoadTask(MemorialDetailsFragment.MemorialLoader memorialLoader) { this.memorialLoader = memorialLoader; }

    @Override
    public final void run() {
        if (MemorialDetailsFragment.getMemorialDetails(memorialLoader.fragment).isFamous()) {
            // requireView throws if the fragment has no view when this task runs.
            Snackbar.make(memorialLoader.fragment.requireView(), R.string.famous_memorial_upload, Snackbar.LENGTH_LONG).show();
        }

        MemorialDetailsFragment.MemorialLoader loader = memorialLoader;
        MemorialDetailsViewModel memorialViewModel = loader.fragment.memorialViewModel;
        if (memorialViewModel != null) {
            int memorialId = loader.memorial.getMemorialId();
            // The loading flag is set before loadDetails, so it is already true when loading
            // starts.
            memorialViewModel.loading = true;
            memorialViewModel.loadDetails(memorialId);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("memorialViewModel");
            throw null;
        }
    }
}
