/*
 * Sets up the Google map once it is ready, then decides how to fill it with results. The map is
 * stored on the fragment first, then given its info-window adapter, a marker click handler and the
 * saved layer, and cemetery observation is started. After that, one branch runs. An active search
 * runs directly. With location permission granted, the fragment requests the device location.
 * Otherwise the user sees either a rationale snackbar or a dialog choosing between current
 * location and manual search. All shared state (map, marker table, search criteria) lives on the
 * fragment, which this callback only reads and writes.
 */
package app.ui.listeners;

import android.content.Context;

import app.dialog.ButtonDialog;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.CemeteryDiscoveryResultsFragment;
import com.mirodex.melvolin.model.Cemetery;
import com.mirodex.melvolin.model.CemeteryRadiusSearchCriteria;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.snackbar.Snackbar;

import java.util.Objects;

/**
 * Encapsulates the code used when the map is ready, from the Google maps handler. Setup
 * options for the map so that it's ready for user interaction and retrieving results.
 */
public final class CemeteryMapReadyCallback implements OnMapReadyCallback {
    public final CemeteryDiscoveryResultsFragment fragment;

    public CemeteryMapReadyCallback(CemeteryDiscoveryResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMapReady(GoogleMap it) {
        // Stored before anything else because every setup step below reaches the map through this
        // fragment field.
        fragment.map = it;
        UiSettings uiSettings = fragment.map.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        // The adapter is an inner class of the fragment, so it is created through the fragment
        // instance and can use its state.
        fragment.map.setInfoWindowAdapter(fragment.new CemeteryInfoWindowAdapter());
        fragment.map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public final void onInfoWindowClick(Marker it) {
                // Finds the cemetery tied to the tapped marker in the fragment's marker table and
                // opens its details.
                Cemetery argCemetery = fragment.markerCemeteries.get(it);
                fragment.openCemeteryDetails(argCemetery);
            }
        });
        // Objects.equals accepts a null saved layer; only an exact match with the satellite key
        // changes the type, otherwise the default map type stays.
        if (Objects.equals(fragment.getFgPreferences().getSelectedMapLayer(), fragment.satelliteLayerKey)) {
            // 2 is GoogleMap's satellite map type.
            fragment.map.setMapType(2);
        }
        fragment.observeCemeteries();
        MapsInitializer.initialize(fragment.requireActivity());
        CemeteryRadiusSearchCriteria searchCriteria = this.fragment.searchCriteria;
        // Order of precedence: an active search wins, then granted permission, then the rationale
        // check decides between the snackbar and the choice dialog.
        if (!searchCriteria.isSearch()) {
            if (!this.fragment.hasFineLocationPermission()) {
                if (this.fragment.shouldShowLocationRationale()) {
                    Snackbar bar = Snackbar.make(
                            this.fragment.requireActivity().findViewById(android.R.id.content),
                            R.string.location_cemetery_map,
                            Snackbar.LENGTH_LONG);
                    // The snackbar's OK action hands the permission request to
                    // LocationPermissionClickListener.
                    bar.setAction(R.string.action_ok, new LocationPermissionClickListener(fragment));
                    bar.show();
                } else {
                    Context context = this.fragment.requireActivity();
                    // Each text is null when the activity has no Resources object, and the dialog
                    // receives it unchanged.
                    CharSequence message = context.getResources() == null ? null
                            : context.getResources().getText(R.string.cemetery_discovery_use_current_location);
                    CharSequence title = context.getResources() == null ? null
                            : context.getResources().getText(R.string.use_current_location);
                    // The listener built with 0 is attached to the search (negative) button and
                    // the one built with 1 to the current-location (positive) button.
                    LocationChoiceClickListener searchListener =
                            new LocationChoiceClickListener(0, this.fragment);
                    CharSequence searchText = context.getResources() == null ? null
                            : context.getText(R.string.action_search);
                    LocationChoiceClickListener currentLocationListener =
                            new LocationChoiceClickListener(1, this.fragment);
                    CharSequence currentLocationText = context.getResources() == null ? null
                            : context.getText(R.string.location_current);
                    ButtonDialog locationDialog = new ButtonDialog(context, false, null);
                    locationDialog.setTitle(title);
                    locationDialog.setMessage(message);
                    locationDialog.positiveListener = currentLocationListener;
                    locationDialog.positiveText = currentLocationText;
                    locationDialog.negativeListener = searchListener;
                    locationDialog.negativeText = searchText;
                    locationDialog.negativeTinted = false;
                    // The neutral button is cleared, so the dialog offers only the two choices.
                    locationDialog.neutralListener = null;
                    locationDialog.neutralText = null;
                    locationDialog.neutralTinted = false;
                    locationDialog.textSize = 0;
                    locationDialog.show();
                }
            } else {
                this.fragment.requestLocation();
            }
        } else {
            this.fragment.searchCemeteries();
        }
    }
}
