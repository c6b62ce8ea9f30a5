/*
 * Retry handler for the virtual cemetery edit screen. It changes the visibility of the fragment's
 * error and no-results views and the memorials list, then asks the paging factory to retry loading
 * on its executor.
 */
package app.ui.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.mirodex.melvolin.fragment.EditVirtualCemeteryFragment;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

import app.paging.factories.MemorialVirtualCemeteryFactory;
import app.paging.factories.MemorialVirtualCemeteryRetryTask;

import kotlin.jvm.internal.Intrinsics;

public final class RetryClickListener2 implements View.OnClickListener {
    public final EditVirtualCemeteryFragment fragment;
    public final MemorialVirtualCemeteryFactory factory;

    /**
     * Checks errorContainer, noResultsContainer and vcMemorialsRecyclerView in that order and
     * changes each one's visibility before checking the next. A null later field therefore throws
     * an uninitialized-property exception naming that field after the earlier views have already
     * changed.
     */
    public final void showMemorials() {
        View errorContainer = this.fragment.errorContainer;
        if (errorContainer != null) {
            errorContainer.setVisibility(8);
            View view = this.fragment.noResultsContainer;
            if (view != null) {
                view.setVisibility(8);
                ViewGroup recyclerView = this.fragment.vcMemorialsRecyclerView;
                if (recyclerView != null) {
                    recyclerView.setVisibility(0);
                    MemorialVirtualCemeteryFactory memorialVirtualCemeteryFactory = this.factory;
                    // The retry task runs on the factory's own executor; this method returns
                    // without waiting for the reload.
                    memorialVirtualCemeteryFactory.executor.execute(new MemorialVirtualCemeteryRetryTask(memorialVirtualCemeteryFactory));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("vcMemorialsRecyclerView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("noResultsContainer");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("errorContainer");
        throw null;
    }

    public RetryClickListener2(EditVirtualCemeteryFragment fragment, MemorialVirtualCemeteryFactory factory) {
        this.fragment = fragment;
        this.factory = factory;
    }

    @Override
    public void onClick(View view) {
        // The hook call comes before the view changes on each click.
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        showMemorials();
    }
}
