/*
 * Retries loading a contributor's memorials when its view is clicked, reaching the fragment
 * through the load-state observer it was built with. The retry is queued on the data source
 * factory's executor, and the screen switches at once to showing only the progress view, so the
 * result arrives through the normal loading flow.
 */
package app.ui.listeners;

import android.view.View;

import com.mirodex.melvolin.fragment.ContributorsMemorialsListFragment;

import app.paging.factories.ContributorsMemorialsFactory;
import app.paging.factories.ContributorsMemorialsRetryTask;
import app.melvolin.viewmodel.ContributorsMemorialsViewModel;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

import kotlin.jvm.internal.Intrinsics;

public final class RetryClickListener implements View.OnClickListener {
    public final ContributorsMemorialsListFragment.LoadStateObserver listener;

    public RetryClickListener(ContributorsMemorialsListFragment.LoadStateObserver listener) {
        this.listener = listener;
    }

    public final void retryLoading() {
        ContributorsMemorialsViewModel viewModel = this.listener.fragment.contributorsMemorialsViewModel;
        // An unset view model throws; a null data source skips the retry but still switches the
        // views to the loading layout.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contributorsMemorialsViewModel");
            throw null;
        } else {
            ContributorsMemorialsFactory dataSource = viewModel.memorialDataSource;
            if (dataSource != null) {
                dataSource.executor.execute(new ContributorsMemorialsRetryTask(dataSource));
            }

            this.listener.fragment.getNoResultsView().setVisibility(View.GONE);
            this.listener.fragment.getProgressView().setVisibility(View.VISIBLE);
            this.listener.fragment.getMemorialsView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, v);
        this.retryLoading();
    }
}
