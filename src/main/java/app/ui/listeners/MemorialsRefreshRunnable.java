/*
 * Runnable that, when run, asks the fragment enclosing the given SearchListener, reached through
 * its this$0 reference, to refresh its search.
 */
package app.ui.listeners;

import com.mirodex.melvolin.fragment.MemorialsInCemeteryFragment;

/**
 * See {@link MemorialsInCemeteryFragment.SearchListener}
 */
public final class MemorialsRefreshRunnable implements Runnable {
    public final MemorialsInCemeteryFragment.SearchListener owner;

    public MemorialsRefreshRunnable(MemorialsInCemeteryFragment.SearchListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MemorialsInCemeteryFragment.access$refreshSearchListener(this.owner.this$0);
    }
}
