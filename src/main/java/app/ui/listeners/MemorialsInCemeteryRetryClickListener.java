/*
 * Retries a failed memorials-in-cemetery load on click. It reaches the fragment and its view model
 * through the owning state observer. It hides the error and no-results views and shows the list
 * again, then queues a retry task on the view model's paging factory executor.
 */
package app.ui.listeners;

import android.view.View;

import com.mirodex.melvolin.fragment.MemorialsInCemeteryFragment;
import com.mirodex.melvolin.fragment.MemorialsInCemeteryFragment$StateObserver;

import app.paging.factories.MemorialInCemeteryFactory;
import app.paging.factories.MemorialInCemeteryRetryTask;
import app.melvolin.viewmodel.MemorialSearchViewModel;
import io.embrace.android.embracesdk.ViewSwazzledHooks;

/**
 * Retry click listener for memorials in cemetery.
 * <p/>
 * Used to retry load after a loading error occurs.
 */
public final class MemorialsInCemeteryRetryClickListener implements View.OnClickListener {

    public final MemorialsInCemeteryFragment$StateObserver owner;

    public MemorialsInCemeteryRetryClickListener(MemorialsInCemeteryFragment$StateObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, v);
        retryLoad();
    }

    /**
     * Retries the load after a loading error occurs.
     */
    public final void retryLoad() {
        // The views are reset before the task is queued, so the list is already showing when the
        // retry starts and can later be replaced by a fresh error or no-results state.
        owner.fragment.errorContainer.setVisibility(View.GONE);
        MemorialsInCemeteryFragment.getNoResultsContainer(owner.fragment).setVisibility(View.GONE);
        MemorialsInCemeteryFragment.getMemorialsListView(owner.fragment).setVisibility(View.VISIBLE);

        final MemorialSearchViewModel viewModel = owner.fragment.viewModel;
        final MemorialInCemeteryFactory factory = viewModel.factory;
        // When the view model holds no factory, the views are still reset but no retry is queued.
        if (factory != null) {
            factory.executor.execute(new MemorialInCemeteryRetryTask(factory));
        }
    }
}
