/*
 * On a click, this retries loading the private untranscribed list. If the owner's factory exists,
 * a TranscriptionRetryTask for it runs on the factory's executor. The screen then switches from
 * the error state to the list by hiding the error and no-results containers and showing the list.
 * The visibility changes happen even when there is no factory to retry.
 */
package app.ui.listeners;

import android.view.View;
import android.view.ViewGroup;

import app.paging.factories.TranscriptionFactory;
import app.paging.factories.TranscriptionRetryTask;

import com.mirodex.melvolin.fragment.TranscriptionsListFragment;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

import kotlin.jvm.internal.Intrinsics;

public final class TranscriptionNoResultsClickListener implements View.OnClickListener {
    public final TranscriptionsListFragment.Owner owner;

    public TranscriptionNoResultsClickListener(TranscriptionsListFragment.Owner owner2) {
        this.owner = owner2;
    }

    public final void retry() {
        TranscriptionFactory factory = this.owner.factoryHolder.factory;
        if (factory != null) {
            // The retry runs on the factory's executor rather than on the click thread.
            factory.executor.execute(new TranscriptionRetryTask(factory));
        }
        // All three views must be set on the fragment, or this throws at the first missing one.
        // Any views before it have already changed.
        View view2 = this.owner.fragment.errorContainer;
        if (view2 != null) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            view2.setVisibility(8);
            ViewGroup viewGroup = this.owner.fragment.rvPrivateUntranscribed;
            if (viewGroup != null) {
                viewGroup.setVisibility(0);
                View view3 = this.owner.fragment.noResultsContainer;
                if (view3 != null) {
                    view3.setVisibility(8);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("noResultsContainer");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("rvPrivateUntranscribed");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("errorContainer");
            throw null;
        }
    }

    @Override
    public void onClick(View view) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        retry();
    }
}
