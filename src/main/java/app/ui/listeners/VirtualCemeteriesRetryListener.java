/*
 * Retries loading virtual cemeteries when the retry button is clicked; the state observer attaches
 * it for ordinal 3 and it reaches the fragment through that observer. The retry task is queued on
 * the data source factory's executor, then the retry group is hidden and the list shown in place
 * of the no-results group, undoing the layout set for ordinal 3.
 */
package app.ui.listeners;

import android.view.View;

import app.melvolin.viewmodel.VirtualCemeteryPagingViewModel;
import app.paging.factories.VirtualCemeteryListFactory;
import app.paging.factories.VirtualCemeteryListRetryTask;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

import kotlin.jvm.internal.Intrinsics;

public final class VirtualCemeteriesRetryListener implements View.OnClickListener {
    public final VirtualCemeteriesStateObserver observer;

    public VirtualCemeteriesRetryListener(VirtualCemeteriesStateObserver observer) {
        this.observer = observer;
    }

    public final void retryLoad() {
        VirtualCemeteryPagingViewModel viewModel = this.observer.fragment.virtualCemeteriesViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("virtualCemeteriesViewModel");
            throw null;
        } else {
            VirtualCemeteryListFactory dataSourceFactory = viewModel.dataSourceFactory;
            // A null factory skips the retry but the views still switch back; an unset view model
            // or retry group throws.
            if (dataSourceFactory != null) {
                dataSourceFactory.executor.execute(new VirtualCemeteryListRetryTask(dataSourceFactory));
            }

            View retryGroup = this.observer.fragment.retryGroup;
            if (retryGroup == null) {
                Intrinsics.throwUninitializedPropertyAccessException("retryGroup");
                throw null;
            } else {
                retryGroup.setVisibility(View.GONE);
                this.observer.fragment.getMemorialsListView().setVisibility(View.VISIBLE);
                this.observer.fragment.getNoResultsGroup().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, v);
        this.retryLoad();
    }
}
