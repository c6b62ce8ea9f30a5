package app.ui.listeners;

import com.mirodex.melvolin.fragment.CemeteryDiscoveryResultsFragment;
import com.google.android.gms.maps.GoogleMap;

import java.util.List;

/**
 * Computes the cemetery marker icons once the camera animation has finished.
 */
public final class CemeteryMarkersFinishCallback implements GoogleMap.CancelableCallback {

    public final CemeteryDiscoveryResultsFragment fragment;

    public final List markers;

    /**
     * Constructor.
     *
     * @param fragment Search results fragment.
     * @param markers  The results to show.
     */
    public CemeteryMarkersFinishCallback(CemeteryDiscoveryResultsFragment fragment, List markers) {
        this.fragment = fragment;
        this.markers = markers;
    }

    @Override
    public void onFinish() {
        // Icons are computed only when the animation finishes. On cancel, onCancel is empty, so
        // the markers keep their current icons.
        CemeteryDiscoveryResultsFragment.addCemeteryMarkers(fragment, markers);
    }

    @Override
    public void onCancel() {
    }
}
