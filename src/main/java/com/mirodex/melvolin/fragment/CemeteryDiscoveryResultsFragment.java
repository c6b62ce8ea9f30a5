package com.mirodex.melvolin.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.model.Cemetery;
import com.mirodex.melvolin.model.CemeteryName;
import com.mirodex.melvolin.model.CemeteryRadiusSearchCriteria;
import com.mirodex.melvolin.model.GeoPlace;
import com.mirodex.melvolin.model.LastCemeterySearch;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import app.callbacks.CemeteryListener;
import app.ui.listeners.CemeteryMapReadyCallback;
import app.ui.listeners.CemeteryMarkersCallback;
import app.ui.listeners.CemeteryMarkersFinishCallback;
import app.ui.listeners.DiscoverSearchClickListener;
import app.ui.listeners.DiscoverSearchClickListener2;
import app.ui.listeners.LocationResolutionObserver;
import app.ui.listeners.ShowMarkersRunnable;
import app.location.LocationPayload;
import app.location.LocationProvider;
import app.support.AppPreferences;
import app.support.TextUtils;
import app.dialog.IndeterminateDialog;
import app.cemetery.ui.CemeteryRecyclerAdapter;
import app.datasource.LoadState;
import app.melvolin.viewmodel.CemeteryDiscoveryResultsViewModel;
import app.melvolin.viewmodel.Result;
import app.ui.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import androidx.navigation.fragment.NavHostFragment;
import dagger.android.support.AndroidSupportInjection;

/**
 * Implements CemeteryListener, and the list adapter is constructed with this fragment as its
 * listener. Listener and callback objects such as CemeteryMapReadyCallback and ShowMarkersRunnable
 * are also built with the fragment itself as an argument.
 */
public final class CemeteryDiscoveryResultsFragment extends BaseFragment implements CemeteryListener {

    /**
     * Set in onViewCreated or replaced by applyLocation. searchCemeteries throws a
     * NullPointerException while it is still null.
     */
    public CemeteryRadiusSearchCriteria searchCriteria;

    /**
     * Must be set before use: onCreateView throws when viewModelFactory is null, and
     * requestLocation throws when locationProvider is null.
     */
    public LocationProvider locationProvider;
    public ViewModelProvider.Factory viewModelFactory;

    public FloatingActionButton layersFab;
    public TextView searchTermView;
    public RecyclerView cemeteryList;
    /**
     * Cached once by observeCemeteries. Being non-null also tells onResume to attach the observers
     * again and onPause to detach them.
     */
    public LiveData<Result<List<Cemetery>>> cemeteriesData;
    public IndeterminateDialog loadingDialog;
    public CemeteryName cemeteryName;
    public View searchWrapper;
    public GeoPlace selectedPlace;
    /**
     * Read from the OverrideUseCurrent argument. When true, onViewCreated overwrites the saved
     * last search with the current location before building the criteria.
     */
    public boolean overrideUseCurrent;
    public TextView errorText;
    public Button errorRetry;
    /**
     * 2 means list mode and any other value shows the map. The value is restored from preferences
     * in onCreateView and written back by updateViewMode.
     */
    public int viewMode;
    /**
     * Shown while waiting for a GPS fix after onActivityResult, and dismissed by applyLocation or
     * onDestroyView.
     */
    public IndeterminateDialog gpsDialog;
    public Group errorGroup;
    public MapView mapView;
    public GoogleMap map;
    public CemeteryRecyclerAdapter cemeteryAdapter;
    /**
     * These two strings are the values written to preferences as the selected map layer by
     * layerMenuListener.
     */
    public final String mapLayerKey = "map";
    public final String satelliteLayerKey = "satelitte";
    /**
     * Links each marker on the map to its cemetery for the info window. addMarkers clears and
     * refills it together with the map, and onPause saves the camera only while it is non-empty.
     */
    public final HashMap<Marker, Cemetery> markerCemeteries = new HashMap<>();
    public CemeteryDiscoveryResultsViewModel viewModel;
    /**
     * Handles every search result. On success it hides the error group and passes the data to both
     * the list and the map. On failure it clears both views with an empty list, picks an error
     * text and shows the error group with a refine-search button.
     */
    public Observer<Result<List<Cemetery>>> cemeteriesObserver = new Observer<Result<List<Cemetery>>>() {
        @Override
        public void onChanged(Result<List<Cemetery>> listResult) {
            if (listResult.getSuccess()) {
                Group group = errorGroup;
                if (group != null) {
                    group.setVisibility(View.GONE);
                    cemeteryAdapter.setData(listResult.getData());
                    updateMapBounds(CemeteryDiscoveryResultsFragment.this, listResult.getData());
                } else {
                    throw null;
                }
            }
            else {
                // A new empty list replaces the old rows and goes through updateMapBounds like any
                // other result.
                ArrayList<Cemetery> emptyList = new ArrayList<Cemetery>();
                cemeteryAdapter.setData(emptyList);
                updateMapBounds(CemeteryDiscoveryResultsFragment.this, emptyList);
                String message = listResult.getMessage();
                // Only this exact message, which lists the minimum fields and a maximum range of
                // 50, gets the more-data-needed text. Any other message, including null, falls to
                // the generic error text.
                if (Intrinsics.areEqual(message, "'cemetery' mode requires at least: 1. cemeteryCountyId, 2. cemeteryName (cemeteryName >= 2 characters) AND cemeteryStateId, 3. cemeteryLatitude AND cemeteryLongitude AND rangeInMiles (max range: 50)")) {
                    TextView textView = errorText;
                    if (textView != null) {
                        textView.setText(getString(R.string.error_loading_cemeteries_more_data_needed));
                    } else {
                        throw null;
                    }
                }
                else {
                    TextView textView = errorText;
                    if (textView != null) {
                        textView.setText(getString(R.string.error_loading_cemeteries));
                    } else {
                        throw null;
                    }
                }
                // Both failure kinds get the same refine-search label, and each failure sets a new
                // DiscoverSearchClickListener2 on the button, replacing the previous one.
                Button button = errorRetry;
                if (button != null) {
                    button.setText(getString(R.string.cemetery_error_refine_search));
                    Button retryButton = errorRetry;
                    if (retryButton != null) {
                        retryButton.setOnClickListener(new DiscoverSearchClickListener2(CemeteryDiscoveryResultsFragment.this));
                        Group errorGroup = CemeteryDiscoveryResultsFragment.this.errorGroup;
                        if (errorGroup != null) {
                            errorGroup.setVisibility(View.VISIBLE);
                        } else {
                            throw null;
                        }
                    } else {
                        throw null;
                    }
                } else {
                    throw null;
                }
            }
        }

    };
    /**
     * Drives the loading dialog from the view model's search state. A null state or ordinal 0
     * leaves the dialog as it is.
     */
    public Observer<LoadState> loadStateObserver = new Observer<LoadState>() {
        @Override
        public void onChanged(LoadState loadState) {
            if (loadState != null) {
                // Ordinal 1 shows the loading dialog, ordinals 2 to 4 dismiss it.
                switch (loadState.ordinal()) {
                    case 1:
                        loadingDialog.show();
                        break;
                    case 2:
                    case 3:
                    case 4:
                        loadingDialog.dismiss();
                        break;
                }
            }
        }
    };
    /**
     * Switches the map type from the layers popup and stores the matching key in preferences.
     * Items other than the two layers return false and stay unhandled. Both layer branches need
     * map to be set.
     */
    public PopupMenu.OnMenuItemClickListener layerMenuListener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public final boolean onMenuItemClick(MenuItem item) {
            Integer id = item != null ? Integer.valueOf(item.getItemId()) : null;
            if (id != null && id.intValue() == R.id.layer_map) {
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                getFgPreferences().setSelectedMapLayer(mapLayerKey);
                return true;
            } else if (id != null && id.intValue() == R.id.layer_satellite) {
                map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                getFgPreferences().setSelectedMapLayer(satelliteLayerKey);
                return true;
            }
            return false;
        }
    };

    public CemeteryDiscoveryResultsFragment() {

    }

    /**
     * Static accessor that throws a NullPointerException when onCreateView has not built the
     * adapter yet. The two accessors below follow the same rule for the loading dialog and the
     * map.
     */
    public static final CemeteryRecyclerAdapter getCemeteryAdapter(CemeteryDiscoveryResultsFragment fragment) {
        CemeteryRecyclerAdapter adapter = fragment.cemeteryAdapter;
        if (adapter == null) {
            throw null;
        }
        return adapter;
    }

    public static final IndeterminateDialog getLoadingDialog(CemeteryDiscoveryResultsFragment fragment) {
        IndeterminateDialog dialog = fragment.loadingDialog;
        if (dialog == null) {
            throw null;
        }
        return dialog;
    }

    public static final GoogleMap getMap(CemeteryDiscoveryResultsFragment fragment) {
        GoogleMap googleMap = fragment.map;
        if (googleMap == null) {
            throw null;
        }
        return googleMap;
    }

    /**
     * Opens the search destination with no arguments. onRequestPermissionsResult takes the same
     * route when the permission is refused.
     */
    public static final void navigateToSearch(CemeteryDiscoveryResultsFragment fragment) {
        NavHostFragment.findNavController(fragment).navigate(R.id.action_dest_discover_to_dest_discover_search, null, null);
    }

    /**
     * Needs map to be set, because the my-location layer is enabled on it without a check. The fix
     * replaces any earlier criteria with a radius-20 search around it, with empty name and id
     * fields, and then starts the search. For example, a fix at 40.0, -75.0 searches radius 20
     * around that point, whatever the saved search held.
     */
    public static final void applyLocation(CemeteryDiscoveryResultsFragment fragment, Location location) {
        fragment.map.setMyLocationEnabled(true);
        Dialog dialog = fragment.gpsDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        fragment.searchCriteria = new CemeteryRadiusSearchCriteria(location.getLatitude(), location.getLongitude(), 20, "", "", "");
        fragment.searchCemeteries();
    }

    /**
     * Static forwarder to addMarkers, taking the fragment as an argument.
     */
    public static final void addCemeteryMarkers(CemeteryDiscoveryResultsFragment fragment, List<Cemetery> cemeteries) {
        fragment.addMarkers(cemeteries);
    }

    /**
     * Shows exactly one of the list and the map, and the layers button appears only with the map.
     * invalidateOptionsMenu makes onCreateOptionsMenu run again, so the menu follows the new mode.
     */
    public final void updateViewMode() {
        requireActivity().invalidateOptionsMenu();
        int value = this.viewMode;
        if (value == 2) {
            RecyclerView mCemeteryList = this.cemeteryList;
            if (mCemeteryList != null) {
                mCemeteryList.setVisibility(View.VISIBLE);
                FrameLayout mMapView = this.mapView;
                if (mMapView != null) {
                    mMapView.setVisibility(View.GONE);
                    FloatingActionButton fab = this.layersFab;
                    if (fab != null) {
                        fab.setVisibility(View.GONE);
                    } else {
                        throw null;
                    }
                    // The mode is saved only after all three views have been switched, so a
                    // missing view throws before anything is persisted.
                    this.getFgPreferences().setLastCemeteriesView(this.viewMode);
                } else {
                    throw null;
                }
            } else {
                throw null;
            }
        } else {
            // Any mode other than 2 is treated as map mode here.
            FrameLayout mMapView = this.mapView;
            if (mMapView != null) {
                mMapView.setVisibility(View.VISIBLE);
                value = View.VISIBLE;
                FloatingActionButton fab = this.layersFab;
                if (fab != null) {
                    fab.setVisibility(value);
                    RecyclerView mCemeteryList = this.cemeteryList;
                    if (mCemeteryList != null) {
                        mCemeteryList.setVisibility(View.GONE);

                        this.getFgPreferences().setLastCemeteriesView(this.viewMode);
                    } else {
                        throw null;
                    }
                } else {
                    throw null;
                }
            } else {
                throw null;
            }
        }
    }


    /**
     * Tries the last known location first and falls back to a new location request only when none
     * is available. Both LiveData results are observed with the view lifecycle owner, so they stop
     * delivering once the view is destroyed.
     */
    public final void requestLocation() {
        LocationProvider provider = this.locationProvider;
        if (provider != null) {
            provider.requestLastLocation().observe(this.getViewLifecycleOwner(),
                    new Observer<LocationPayload>() {
                        @Override
                        public void onChanged(LocationPayload payload) {
                            // A null payload is handled like a payload without a location.
                            Location location = payload != null ? payload.location : null;
                            if (location != null) {
                                CemeteryDiscoveryResultsFragment.applyLocation(CemeteryDiscoveryResultsFragment.this, location);
                            } else {
                                // With no cached fix, a new request is observed by a
                                // LocationResolutionObserver built with this fragment.
                                LocationProvider locationProvider = CemeteryDiscoveryResultsFragment.this.locationProvider;
                                if (locationProvider != null) {
                                    locationProvider.requestLocation().observe(CemeteryDiscoveryResultsFragment.this.getViewLifecycleOwner(),
                                            new LocationResolutionObserver<>(CemeteryDiscoveryResultsFragment.this));
                                } else {
                                    throw null;
                                }
                            }
                        }
                    });
        } else {
            throw null;
        }
    }

    /**
     * Navigates with the cemetery id stored under the cemeteryid key. A null cemetery shows a long
     * snackbar instead of navigating.
     */
    public final void openCemeteryDetails(Cemetery cemetery) {

        if (cemetery != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("cemeteryid", cemetery.getCemeteryId());
            NavHostFragment.findNavController(this).navigate(R.id.action_global_cemeteryDetailsFragment, bundle, null);
        } else {
            Snackbar snackbar = Snackbar.make(this.requireView(), R.string.cemetery_details_retrieval_error_message, Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    /**
     * Only starts the query. Results reach cemeteriesObserver through the LiveData that
     * observeCemeteries attaches to, and the loading dialog follows the search state.
     */
    public final void searchCemeteries() {

        CemeteryDiscoveryResultsViewModel cemeteryDiscoveryResultsViewModel = this.viewModel;
        if (cemeteryDiscoveryResultsViewModel != null) {
            CemeteryRadiusSearchCriteria query = this.searchCriteria;
            if (query != null) {
                cemeteryDiscoveryResultsViewModel.searchCemeteries(query);
            } else {
                throw null;
            }
        } else {
            throw null;
        }
    }

    /**
     * Fetches the cemeteries LiveData once and reuses it, then attaches both observers to the view
     * lifecycle. LiveData ignores a second registration of the same observer with the same owner,
     * so repeated calls do not duplicate deliveries.
     */
    public final void observeCemeteries() {

        if (this.cemeteriesData == null) {
            CemeteryDiscoveryResultsViewModel cemeteryDiscoveryResultsViewModel = this.viewModel;
            if (cemeteryDiscoveryResultsViewModel != null) {
                this.cemeteriesData = cemeteryDiscoveryResultsViewModel.getCemeteries();
            } else {
                throw null;
            }
        }

        LiveData<Result<List<Cemetery>>> data = this.cemeteriesData;
        if (data != null) {
            data.observe(this.getViewLifecycleOwner(), this.cemeteriesObserver);
            CemeteryDiscoveryResultsViewModel model = this.viewModel;
            if (model != null) {
                model.getSearchState().observe(this.getViewLifecycleOwner(), this.loadStateObserver);
            } else {
                throw null;
            }
        } else {
            throw null;
        }
    }

    /**
     * Rebuilds every marker from the list. The map and the marker table are cleared first, so no
     * stale marker or entry remains. A null list throws a NullPointerException after that
     * clearing.
     */
    public final void addMarkers(List<Cemetery> cemeteries) {

        this.markerCemeteries.clear();
        GoogleMap googleMap = this.map;
        if (googleMap != null) {
            googleMap.clear();
            GoogleMap map = this.map;
            if (map != null) {
                // A new adapter is set on each rebuild, and it reads markerCemeteries whenever an
                // info window opens.
                map.setInfoWindowAdapter(new CemeteryInfoWindowAdapter());
                int iconRes = 0;
                Iterator<Cemetery> iterator;
                if (cemeteries != null) {
                    iterator = cemeteries.iterator();
                } else {
                    throw null;
                }

                while (iterator.hasNext()) {

                    Cemetery cemetery = iterator.next();
                    // Cemeteries without coordinates get no marker.
                    if (cemetery != null && (cemetery.getLatitude() != 0.0D || cemetery.getLongitude() != 0.0D)) {
                        // Green marks cemeteries with at least one approximate photo request, and
                        // orange marks those with none.
                        iconRes = cemetery.getApproxPhotoRequests() > 0 ? R.drawable.cemetery_marker_green : R.drawable.cemetery_marker_orange;

                        GoogleMap markerMap = this.map;
                        if (markerMap != null) {
                            // The anchors place the marker's map point at 38% across and 85% down
                            // the icon, and the info window at 38% across and 5% down.
                            MarkerOptions markerOptions = (new MarkerOptions())
                                    .position(new LatLng(cemetery.getLatitude(), cemetery.getLongitude()))
                                    .icon(BitmapDescriptorFactory.fromResource(iconRes))
                                    .anchor(0.38F, 0.85F)
                                    .infoWindowAnchor(0.38F, 0.05F);
                            Marker marker = markerMap.addMarker(markerOptions);
                            this.markerCemeteries.put(marker, cemetery);
                            int markerCount = this.markerCemeteries.size();

                            // Only the first marker added opens its info window, so at most one
                            // window shows after each rebuild.
                            if (markerCount == 1) {
                                marker.showInfoWindow();
                            }
                        } else {
                            throw null;
                        }
                    }
                }
            } else {
                throw null;
            }
        } else {
            throw null;
        }
    }

    /**
     * Fits the camera to the cemeteries that have coordinates and then draws markers, either at
     * once or from a camera callback. A map view with height 0 has not been laid out yet and
     * newLatLngBounds needs a laid-out map, so in that case the work goes to ShowMarkersRunnable
     * instead.
     */
    public static final void updateMapBounds(CemeteryDiscoveryResultsFragment fragment, final List<Cemetery> cemeteries) {

        // An empty list only clears the markers once the map is ready: the camera and the saved
        // camera position stay as they were.
        if (!cemeteries.isEmpty()) {
            FrameLayout mapView = fragment.mapView;
            if (mapView != null) {
                if (mapView.getHeight() == 0) {
                    ShowMarkersRunnable runnable = new ShowMarkersRunnable(fragment, cemeteries);
                    fragment.runOnUiThreadAndWait(runnable);
                } else {
                    LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
                    Iterator<Cemetery> iterator = cemeteries.iterator();

                    // Counts only entries with a nonzero latitude or longitude, reading component3
                    // and component4 as latitude and longitude. If every entry sits at 0,0, the
                    // count stays 0 and neither the camera nor the markers change.
                    int numNonZeroCemeteries = 0;
                    while (iterator.hasNext()) {

                        Cemetery cem = iterator.next();
                        double latitude = cem.component3();
                        double longitude = cem.component4();
                        if (latitude != 0.0D || longitude != 0.0D) {
                            boundsBuilder.include(new LatLng(latitude, longitude));
                            ++numNonZeroCemeteries;
                        }
                    }

                    if (numNonZeroCemeteries != 0) {

                        LatLngBounds bounds = boundsBuilder.build();
                        // A single point gives zero-size bounds, so the camera centres on it at
                        // zoom 17 instead of fitting the bounds.
                        if (numNonZeroCemeteries == 1) {
                            CameraPosition.Builder builder = new CameraPosition.Builder();
                            double bLatitude = bounds.getCenter().latitude;
                            double bLongitude = bounds.getCenter().longitude;
                            final CameraPosition cameraPosition = builder.target(new LatLng(bLatitude, bLongitude)).zoom(17.0f).build();
                            // A camera saved in the view model by onPause takes priority over the
                            // fitted one. It is applied without animation, and the markers are
                            // drawn at once.
                            if (fragment.viewModel.cameraPosition != null) {
                                GoogleMap tempMap = fragment.map;
                                if (tempMap != null) {
                                    tempMap.moveCamera(CameraUpdateFactory.newCameraPosition(fragment.viewModel.cameraPosition));
                                    fragment.addMarkers(cemeteries);
                                } else {
                                    throw null;
                                }
                            } else {


                                GoogleMap tempMap = fragment.map;
                                if (tempMap != null) {
                                    // Without a saved camera, the move is animated and addMarkers
                                    // is not called here; CemeteryMarkersCallback receives the
                                    // list instead.
                                    tempMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), new CemeteryMarkersCallback(fragment, cemeteries));
                                } else {
                                    throw null;
                                }
                            }
                        } else {
                            Drawable drawable = ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.cemetery_marker_green);
                            if (drawable == null) {
                                throw null;
                            }

                            // newLatLngBounds applies this padding on every side, so twice the
                            // marker icon width keeps edge markers inside the view. For example, a
                            // 40 px wide icon gives 80 px of padding.
                            int mapPadding = drawable.getIntrinsicWidth() * 2;

                            if (fragment.viewModel.cameraPosition != null) {
                                GoogleMap tempMap = fragment.map;
                                if (tempMap != null) {
                                    tempMap.moveCamera(CameraUpdateFactory.newCameraPosition(fragment.viewModel.cameraPosition));
                                    fragment.addMarkers(cemeteries);
                                } else {
                                    throw null;
                                }
                            } else {
                                GoogleMap tempMap = fragment.map;
                                if (tempMap != null) {
                                    // As in the single-point case, markers are not drawn here; the
                                    // list goes to CemeteryMarkersFinishCallback with the
                                    // animation.
                                    tempMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, mapPadding), new CemeteryMarkersFinishCallback(fragment, cemeteries));
                                } else {
                                    throw null;
                                }
                            }
                        }
                        // This runs right after moveCamera or animateCamera is called, before an
                        // animation reaches its target. The saved position is cleared here, so it
                        // is applied once and later results refit the camera; onPause saves the
                        // position again.
                        CemeteryDiscoveryResultsViewModel tempModel = fragment.viewModel;
                        if (tempModel == null) {
                            throw null;
                        } else {
                            GoogleMap tempMap = fragment.map;
                            if (tempMap != null) {
                                tempModel.cameraPosition = null;
                            } else {
                                throw null;
                            }
                        }
                    }
                }
            } else {
                throw null;
            }
        } else if (fragment.map != null) {
            fragment.addMarkers(cemeteries);
        }
    }


    /**
     * Supplies only the contents of the info window. Because getInfoWindow returns null, the map
     * draws its default frame around the view from getInfoContents.
     */
    public final class CemeteryInfoWindowAdapter implements
            GoogleMap.InfoWindowAdapter {


        @Override
        public View getInfoContents(Marker marker) {
            Activity activity = CemeteryDiscoveryResultsFragment.this.requireActivity();

            View view = activity.getLayoutInflater().inflate(R.layout.map_info_window, (ViewGroup) null);
            // A marker missing from markerCemeteries keeps the layout's own texts.
            Cemetery cem = markerCemeteries.get(marker);
            if (cem != null) {
                TextView title = view.findViewById(R.id.map_info_title);
                title.setText(TextUtils.fromHtmlText(cem.getName()));
                Resources resources = getResources();
                // The description is built by the cemetery from its counts, using this fragment's
                // resources.
                String description = cem.getCemeteryDescriptionCounts(resources);
                TextView descView = view.findViewById(R.id.map_info_description);
                descView.setText(description);
            }

            return view;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }

    }


    /**
     * Request code 88 with RESULT_OK (-1) continues the location path. Other codes go to the
     * superclass, and code 88 with any other result does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Start observing cemeteries and request the location.
        if (requestCode != 88) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == -1) {
            this.observeCemeteries();
            // The GPS dialog stays up until applyLocation dismisses it or the view is destroyed.
            if (gpsDialog != null) {
                gpsDialog.show();
            }

            this.requestLocation();
        }
    }

    /**
     * A null context throws before super.onAttach runs. Injection happens here, before any view is
     * built, and the analytics start call is paired with the end call in onDetach.
     */
    @Override
    public void onAttach(Context context) {

        if (context != null) {
            super.onAttach(context);
            AndroidSupportInjection.inject(this);
            ViewUtils.startFragment(CemeteryDiscoveryResultsFragment.class, "CemeteryDiscoveryResults\u2026nt::class.java.simpleName", this.getAnalyticsDriver());
        } else {
            throw null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        if (menu != null) {
            if (inflater != null) {
                // The menu follows viewMode: cemetery_map only for mode 1, and cemetery_map_alt
                // for every other value.
                inflater.inflate(this.viewMode == 1 ? R.menu.cemetery_map : R.menu.cemetery_map_alt, menu);
            } else {
                throw null;
            }
        } else {
            throw null;
        }
    }

    /**
     * Order matters: updateViewMode at the end touches the map view, the list and the layers
     * button, so all of them are looked up before it runs. A missing layers button or view-model
     * factory throws a NullPointerException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        if (inflater != null) {

            View rootView = inflater.inflate(R.layout.fragment_cemetery_discovery_results, container, false);

            FragmentActivity requireA = requireActivity();

            // Created here but shown only from onActivityResult, after the location result
            // arrives.
            gpsDialog = new IndeterminateDialog(requireA, R.string.upload_photo_waiting_on_gps_location);
            Bundle args = this.getArguments();
            // Missing arguments count as false.
            this.overrideUseCurrent = args != null ? args.getBoolean("OverrideUseCurrent") : false;

            View view = rootView.findViewById(R.id.search_white_wrapper);
            this.searchWrapper = view;

            view = rootView.findViewById(R.id.map_cemetery_search_combined);
            this.searchTermView = (TextView) view;

            view = rootView.findViewById(R.id.map_map);
            this.mapView = (MapView) view;


            view = rootView.findViewById(R.id.cemetery_search_list);
            this.cemeteryList = (RecyclerView) view;

            view = rootView.findViewById(R.id.group_no_results);
            Group mGroupNoResults = (Group) view;

            view = rootView.findViewById(R.id.group_error);
            this.errorGroup = (Group) view;

            FragmentActivity requireA2 = requireActivity();


            this.loadingDialog = new IndeterminateDialog(requireA2, R.string.message_loading);
            view = rootView.findViewById(R.id.error_text);
            this.errorText = (TextView) view;

            view = rootView.findViewById(R.id.error_retry);
            this.errorRetry = (Button) view;

            view = rootView.findViewById(R.id.fabLayers);
            this.layersFab = (FloatingActionButton) view;

            if (this.layersFab != null) {
                layersFab.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {

                        FragmentActivity activity = CemeteryDiscoveryResultsFragment.this.requireActivity();
                        FloatingActionButton anchor = CemeteryDiscoveryResultsFragment.this.layersFab;
                        if (anchor != null) {
                            PopupMenu popupMenu = new PopupMenu((Context) activity, (View) anchor);
                            popupMenu.inflate(R.menu.layers);
                            // setForceShowIcon exists only from API level 29, so older devices
                            // show the popup without forced icons.
                            if (Build.VERSION.SDK_INT >= 29) {
                                popupMenu.setForceShowIcon(true);
                            }

                            popupMenu.setOnMenuItemClickListener(layerMenuListener);
                            popupMenu.show();
                        } else {
                            throw null;
                        }
                    }
                });

                ViewModelProvider.Factory viewModelFactory = this.viewModelFactory;
                if (viewModelFactory != null) {
                    // The view model is scoped to this fragment, so it and its saved camera
                    // position outlive the view but not the fragment.
                    ViewModelProvider provider = new ViewModelProvider((ViewModelStoreOwner) this, viewModelFactory);
                    ViewModel model = provider.get(CemeteryDiscoveryResultsViewModel.class);
                    this.viewModel = (CemeteryDiscoveryResultsViewModel) model;
                    Group errorGroup = this.errorGroup;
                    if (errorGroup != null) {
                        errorGroup.setVisibility(View.GONE);


                        FragmentActivity requireA3 = requireActivity();


                        cemeteryAdapter = new CemeteryRecyclerAdapter(requireA3, this);

                        // 1 is the vertical orientation of DividerItemDecoration, which matches
                        // the vertical LinearLayoutManager set below.
                        cemeteryList.addItemDecoration(new DividerItemDecoration(this.requireActivity(), 1));
                        RecyclerView recycler = cemeteryList;
                        FragmentActivity activity = getActivity();

                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                        recycler.setLayoutManager(linearLayoutManager);

                        if (cemeteryList != null)

                            cemeteryList.setAdapter(cemeteryAdapter);
                    } else {
                        throw null;
                    }

                    // Restores the last list-or-map choice before the options menu is enabled.
                    viewMode = this.getFgPreferences().getLastCemeteriesView();
                    this.updateViewMode();
                    setHasOptionsMenu(true);

                    return rootView;

                } else {
                    throw null;
                }
            } else {
                throw null;
            }

        } else {
            throw null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A map view still held at this point is destroyed here with the fragment.
        if (this.mapView != null) {

            MapView mapView = this.mapView;
            if (mapView != null) {
                mapView.onDestroy();
            } else {
                throw null;
            }
        }
    }

    /**
     * Destroys the map view along with the view and clears the field, so onDestroy finds nothing
     * left to destroy. Both dialogs were built on the activity, so they are dismissed here to keep
     * them from staying on screen after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.mapView != null) {
            this.mapView.onDestroy();
            this.mapView = null;
        }
        if (gpsDialog != null) gpsDialog.dismiss();
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    /**
     * Pairs with the startFragment call in onAttach, using the same class and name.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        ViewUtils.endFragment(CemeteryDiscoveryResultsFragment.class, "CemeteryDiscoveryResults\u2026nt::class.java.simpleName", this.getAnalyticsDriver());
    }

    /**
     * Both toggles set the mode, refresh the views and menu through updateViewMode, and consume
     * the event. Every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled;
        if (item != null) {
            switch (item.getItemId()) {
                case R.id.toggle_list:
                    this.viewMode = 2;
                    this.updateViewMode();
                    break;
                case R.id.toggle_map:
                    this.viewMode = 1;
                    this.updateViewMode();
                    break;
                default:
                    handled = super.onOptionsItemSelected(item);
                    return handled;
            }

            handled = true;
        } else {
            throw null;
        }

        return handled;
    }

    /**
     * mapView.onPause runs before super.onPause. The camera is saved to the view model only when
     * the map exists and holds markers, so an empty map never replaces the fitted view on return.
     * Removing both observers stops results and load states from reaching the view while paused;
     * onResume attaches them again.
     */
    @Override
    public void onPause() {
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onPause();
            super.onPause();
            CemeteryDiscoveryResultsViewModel model;
            if (this.map != null && this.markerCemeteries.size() > 0) {
                model = this.viewModel;
                if (model == null) {
                    throw null;
                }


                GoogleMap googleMap = this.map;
                if (googleMap != null) {
                    model.cameraPosition = googleMap.getCameraPosition();
                } else {
                    throw null;
                }
            }

            LiveData<Result<List<Cemetery>>> data = this.cemeteriesData;
            if (data != null) {
                data.removeObserver(this.cemeteriesObserver);
                model = this.viewModel;
                if (model != null) {
                    model.getSearchState().removeObserver(this.loadStateObserver);
                } else {
                    throw null;
                }
            }
        } else {
            throw null;
        }
    }

    /**
     * Request code 21 carries the permission answer, and any other code goes to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (permissions != null) {
            if (grantResults != null) {
                if (requestCode != 21) {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                } else if (grantResults.length == 0 ^ true && grantResults[0] == 0) {
                    this.observeCemeteries();
                    this.requestLocation();
                } else {
                    // An empty or denied result sends the user to the search screen instead.
                    NavHostFragment.findNavController(this).navigate(R.id.action_dest_discover_to_dest_discover_search, null, null);
                }
            } else {
                throw null;
            }
        } else {
            throw null;
        }
    }

    /**
     * The map view is resumed after super.onResume. Observers are attached again only if
     * observeCemeteries ran earlier, since cemeteriesData stays null until then.
     */
    @Override
    public void onResume() {
        super.onResume();
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onResume();
            if (this.cemeteriesData != null) {
                this.observeCemeteries();
            }
        } else {
            throw null;
        }
    }

    /**
     * Forwards the outgoing state to the map view, which the MapView API requires its host to do.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            super.onSaveInstanceState(outState);
            if (this.mapView != null) {

                MapView mapView = this.mapView;
                if (mapView != null) {
                    mapView.onSaveInstanceState(outState);
                } else {
                    throw null;
                }
            }

        } else {
            throw null;
        }
    }

    /**
     * Builds the search criteria and the header text, then requests the map. mapView.onCreate must
     * run first, because MapView needs it before its other lifecycle calls.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        if (view != null) {
            super.onViewCreated(view, savedInstanceState);
            MapView mapView = this.mapView;


            if (mapView != null) {
                mapView.onCreate(savedInstanceState);

                // With the override, the stored last search is replaced by one with no name and
                // the current location. cemeteryName and selectedPlace are not read back here, so
                // on a new fragment they stay null and the fallback branch below builds the
                // criteria.
                if (this.overrideUseCurrent) {

                    AppPreferences preferences = this.getFgPreferences();

                    GeoPlace.Companion companion = GeoPlace.Companion;
                    FragmentActivity requiredA = this.requireActivity();

                    preferences.setLastCemeterySearch(new LastCemeterySearch((CemeteryName) null, companion.getCurrentLocation(requiredA)));
                } else {

                    AppPreferences preferences = this.getFgPreferences();

                    // Otherwise the name and place come from the saved last search, each null when
                    // there is none.
                    LastCemeterySearch lastSearch = preferences.getLastCemeterySearch();

                    this.cemeteryName = lastSearch != null ? lastSearch.getSelectedCemeteryName() : (CemeteryName) null;
                    this.selectedPlace = lastSearch != null ? lastSearch.getSelectedGeoPlace() : (GeoPlace) null;
                }

                // Both must be set to use the saved search; if either is missing, the code falls
                // back to the current location.
                if (this.cemeteryName != null && this.selectedPlace != null) {
                    CemeteryName selectedName = this.cemeteryName;

                    boolean nameBlank = StringsKt.isBlank(selectedName.getCemeteryName());

                    GeoPlace place = this.selectedPlace;

                    // A named search, or any search at a chosen place, uses radius 50 with the
                    // trimmed name and the place's id field and id. Only the current location with
                    // a blank name drops to radius 20 with empty fields. For example, a chosen
                    // place with a blank name gives radius 50.
                    if (!place.isCurrentLocation() || !nameBlank) {
                        double latitude = this.selectedPlace.getLatitude();
                        double longitude = this.selectedPlace.getLongitude();
                        String trimmedName = this.cemeteryName.getName().trim();
                        String idFieldName = this.selectedPlace.getIdFieldName();
                        String id = this.selectedPlace.getId();

                        this.searchCriteria = new CemeteryRadiusSearchCriteria(latitude, longitude, 50, trimmedName, idFieldName, id);
                    } else {
                        double latitude = this.selectedPlace.getLatitude();
                        double longitude = this.selectedPlace.getLongitude();

                        this.searchCriteria = new CemeteryRadiusSearchCriteria(latitude, longitude, 20, "", "", "");
                    }
                } else {
                    // Fallback to no name and the current location. A searchCriteria already set
                    // on this fragment, for example by applyLocation before the view was
                    // recreated, is kept.
                    this.cemeteryName = CemeteryName.EMPTY;
                    GeoPlace.Companion companion = GeoPlace.Companion;

                    FragmentActivity requiredA = this.requireActivity();

                    this.selectedPlace = companion.getCurrentLocation(requiredA);
                    if (this.searchCriteria == null) {
                        double latitude = this.selectedPlace.getLatitude();
                        double longitude = this.selectedPlace.getLongitude();

                        // Without a cemetery name the search uses the smaller radius.
                        int radius = this.cemeteryName.getCemeteryName().trim().equals("") ? 20 : 50;
                        String trimmedName = this.cemeteryName.getCemeteryName().trim();
                        String idFieldName = this.selectedPlace.getIdFieldName();
                        String id = this.selectedPlace.getId();

                        this.searchCriteria = new CemeteryRadiusSearchCriteria(latitude, longitude, radius, trimmedName, idFieldName, id);
                    }
                }

                // The header is the cemetery name, then a comma when the name is not blank, then
                // the place name, with null parts becoming empty text. For example, Oak Hill and
                // Springfield give "Oak Hill, Springfield", and a blank name gives just
                // "Springfield".
                CemeteryName CemeteryStr = cemeteryName;
                String emptyText = "";
                String name;
                if (CemeteryStr == null || (name = CemeteryStr.getCemeteryName()) == null) {
                    name = emptyText;
                }
                GeoPlace location = selectedPlace;
                String searchText;
                if (location == null || (searchText = location.getName()) == null) {
                    searchText = emptyText;
                }
                String locationName = ViewUtils.newStringBuilder(name).append(!StringsKt.isBlank((CharSequence) name) ? ", " : emptyText).toString();
                if (this.searchTermView != null) {
                    searchTermView.setText(TextUtils.fromHtmlText(locationName + searchText));
                } else {
                    throw null;
                }

                // Tapping the search header uses DiscoverSearchClickListener. The map is requested
                // only after searchCriteria and the header are in place.
                View wrapper = this.searchWrapper;
                if (wrapper != null) {
                    wrapper.setOnClickListener(new DiscoverSearchClickListener(this));
                    MapView readyMapView = this.mapView;
                    if (readyMapView != null) {
                        readyMapView.getMapAsync(new CemeteryMapReadyCallback(this));
                    } else {
                        throw null;
                    }
                } else {
                    throw null;
                }
            } else {
                throw null;
            }
        } else {
            throw null;
        }
    }

    /**
     * CemeteryListener callback; the list adapter is constructed with this fragment as its
     * listener. A null cemetery throws a NullPointerException.
     */
    @Override
    public void onCemeterySelected(Cemetery cemetery) {
        if (cemetery != null) {
            this.openCemeteryDetails(cemetery);
        } else {
            throw null;
        }
    }

    /**
     * Nothing in this fragment needs clearing, so this callback does nothing.
     */
    @Override
    public void clearViewState() {
    }

}
