/*
 * Retries a failed memorial search load on click. It queues a retry task on the search factory's
 * executor, then switches the fragment from its error view back to the results list.
 */
package app.ui.listeners;

import android.view.View;

import com.mirodex.melvolin.fragment.MemorialSearchResultsFragment;

import app.paging.factories.MemorialSearchFactory;
import app.paging.factories.MemorialSearchRetryTask;
import app.melvolin.viewmodel.MemorialViewModel;
import io.embrace.android.embracesdk.ViewSwazzledHooks;

public final class MemorialSearchRetryClickListener implements View.OnClickListener {

    public final MemorialSearchResultsFragment fragment;

    public MemorialSearchRetryClickListener(MemorialSearchResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, v);
        retryLoad();
    }

    public final void retryLoad() {
        final MemorialViewModel viewModel = fragment.memorialSearchResultsViewModel;
        final MemorialSearchFactory factory = viewModel.detailsFetcher;
        // When the view model has no factory, nothing is retried, but the views below are still
        // reset to show the list.
        if (factory != null) {
            factory.executor.execute(new MemorialSearchRetryTask(factory));
        }
        fragment.getErrorContainer().setVisibility(View.GONE);
        fragment.getMemorialsListView().setVisibility(View.VISIBLE);
        fragment.getNoResultsContainer().setVisibility(View.GONE);
    }
}
