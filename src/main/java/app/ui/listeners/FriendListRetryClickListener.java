package app.ui.listeners;

import android.view.View;

import com.mirodex.melvolin.fragment.FriendListFragment;
import com.mirodex.melvolin.fragment.FriendListFragment.StateObserver;

import app.paging.factories.FriendFactory;
import app.paging.factories.FriendRetryTask;
import io.embrace.android.embracesdk.ViewSwazzledHooks;

/**
 * Retry click listener for the friend list.
 * <p/>
 * Used to retry load after a loading error occurs.
 */
public final class FriendListRetryClickListener implements View.OnClickListener {

    public final StateObserver owner;

    /**
     * Constructor.
     *
     * @param owner The owning state observer.
     */
    public FriendListRetryClickListener(StateObserver owner) {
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
        // Views are reset before the retry is queued, so the list is showing again when results
        // arrive.
        owner.fragment.errorContainer.setVisibility(View.GONE);
        FriendListFragment.getNoResultsContainer(owner.fragment).setVisibility(View.GONE);
        FriendListFragment.getFriendsListView(owner.fragment).setVisibility(View.VISIBLE);

        // The factory is taken from the owner and used without a null check. It must be set before
        // any retry click.
        final FriendFactory factory = owner.factory;
        factory.executor.execute(new FriendRetryTask(factory));
    }
}
