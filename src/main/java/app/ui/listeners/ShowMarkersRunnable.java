package app.ui.listeners;

import com.mirodex.melvolin.fragment.CemeteryDiscoveryResultsFragment;

import java.util.List;

/**
 * A runnable that updates the map for the given results.
 */
public final class ShowMarkersRunnable implements Runnable {

    public final CemeteryDiscoveryResultsFragment fragment;

    /**
     * Stored by reference, so changes made to the list before run() are seen when it runs.
     */
    public final List markers;

    /**
     * Constructor.
     *
     * @param fragment Search results fragment.
     * @param markers  The results to show.
     */
    public ShowMarkersRunnable(CemeteryDiscoveryResultsFragment fragment, List markers) {
        this.fragment = fragment;
        this.markers = markers;
    }

    @Override
    public final void run() {
        // Map bounds are recomputed only when this runnable is executed, not at construction.
        CemeteryDiscoveryResultsFragment.updateMapBounds(fragment, markers);
    }
}
