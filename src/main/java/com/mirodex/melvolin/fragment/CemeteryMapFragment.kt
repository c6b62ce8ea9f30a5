/*
 * Shows cemeteries found by a radius search, either on a Google map or in a list, inside a view
 * flipper. onCreateView sets up the map view, the loading dialog and the view model, asks for fine
 * location permission, and restores the last view mode from the shared store. The store also holds
 * the last search, the view mode and the camera position. bindSearchView turns the last search
 * into radius search criteria, and observeSearchResults feeds those criteria to the view model,
 * observing results and errors against the view lifecycle. The map only loads once location
 * permission is granted. Camera moves wait until the flipper has a non-zero height, deferring
 * through runLater until it does.
 */
package com.mirodex.melvolin.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mirodex.melvolin.R
import com.mirodex.melvolin.listener.CemeteryClickListener
import com.mirodex.melvolin.location.LocationRepositoryImpl
import com.mirodex.melvolin.location.LocationRepository
import com.mirodex.melvolin.store.CemeterySearchStore
import com.mirodex.melvolin.viewmodel.CemeteryMapViewModel
import com.mirodex.melvolin.model.Cemetery
import com.mirodex.melvolin.model.CemeteryName
import com.mirodex.melvolin.model.CemeteryRadiusSearchCriteria
import com.mirodex.melvolin.model.GeoPlace
import com.mirodex.melvolin.view.LoadingDialog
import com.mirodex.melvolin.view.adapter.CemeteryResultsAdapter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar

/**
 * Lifecycle calls are forwarded to the embedded MapView. onCemeteryClick is the list adapter's
 * callback and opens the details screen.
 */
class CemeteryMapFragment : BaseFragment(), CemeteryClickListener {
    private var mapView: MapView? = null
    private var map: GoogleMap? = null
    private lateinit var selectedGeoPlace: GeoPlace
    private var searchCriteria: CemeteryRadiusSearchCriteria? = null
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var viewFlipper: ViewFlipper
    /**
     * Starts as 0, which is neither MAP nor LIST; onCreateView replaces it with the mode saved in
     * the store.
     */
    private var viewMode: Int = 0
    private var resultsAdapter: CemeteryResultsAdapter? = null
    private lateinit var resultsList: RecyclerView
    private lateinit var viewModel: CemeteryMapViewModel
    /**
     * Injected from outside; viewModelFactory must be assigned before onCreateView runs, or the
     * lateinit access throws.
     */
    lateinit var locationRepository: LocationRepository
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Links each marker to its cemetery so the info window adapter can look up the cemetery when a
     * marker is tapped; it is rebuilt on every marker refresh.
     */
    private val markerCemeteryMap: HashMap<Marker, Cemetery> = HashMap()
    private var selectedCemeteryName: CemeteryName = CemeteryName.EMPTY
    /**
     * Holds the last observed results LiveData so its observers can be removed before a new search
     * is observed.
     */
    private var searchResults: LiveData<*>? = null

    override fun onCemeteryClick(cemetery: Cemetery) {
        openCemeteryDetails(cemetery)
    }

    private fun bindSearchView() {
        val rootView = view
        val cemeterySearchStore = store as CemeterySearchStore
        val lastSearch = cemeterySearchStore.getLastSearch()

        val searchCemeteryName = lastSearch?.selectedCemeteryName
        val searchGeoPlace = lastSearch?.selectedGeoPlace

        // Stored criteria are only built when both parts of the last search exist. For example, a
        // current-location place at (51.5, -0.1) with an empty name gives radius 20 and empty id
        // fields; any other combination gives radius 50 with the trimmed name and the place's id
        // field.
        if (searchCemeteryName != null && searchGeoPlace != null) {
            // Current location without a cemetery name searches a smaller radius
            val gpsOnly = searchGeoPlace.latitude != 0.0 && searchGeoPlace.longitude != 0.0
                    && searchGeoPlace.isCurrentLocation
                    && searchCemeteryName.cemeteryName.isEmpty()

            searchCriteria = if (gpsOnly) {
                CemeteryRadiusSearchCriteria(searchGeoPlace.latitude, searchGeoPlace.longitude,
                        20,  "",
                        "", "")
            } else {
                CemeteryRadiusSearchCriteria(searchGeoPlace.latitude,
                        searchGeoPlace.longitude, 50, searchCemeteryName.name.trim { it <= ' '},
                        searchGeoPlace.idFieldName, searchGeoPlace.id)
            }
        }

        // A missing name or place falls back to the current field, which for the place is the
        // current location set in onCreateView.
        selectedCemeteryName = searchCemeteryName ?: selectedCemeteryName
        selectedGeoPlace = searchGeoPlace ?: selectedGeoPlace

        // Fallback when no stored search produced criteria: a name that is blank after trimming
        // gives radius 20, otherwise 50. For example, "  " trims to "" and gives 20.
        if (searchCriteria == null) {
            searchCriteria =
                    CemeteryRadiusSearchCriteria(selectedGeoPlace.latitude, selectedGeoPlace.longitude,
                            if (selectedCemeteryName.cemeteryName.trim { it <= ' ' } == "") 20 else 50, selectedCemeteryName.cemeteryName.trim { it <= ' ' },
                            selectedGeoPlace.idFieldName, selectedGeoPlace.id)
        }

        // Find required views
        val textViewCombined = rootView!!.findViewById<View>(R.id.map_cemetery_search_combined) as TextView

        // Update search term view
        val cemeteryName = selectedCemeteryName.name
        val geoPlaceName = selectedGeoPlace.name
        // The comma is added only when the name is not blank, so "Oak Hill" with "Springfield"
        // shows "Oak Hill, Springfield", while a blank name shows just "Springfield".
        textViewCombined.text = StringBuilder().append(cemeteryName)
                .append(if (cemeteryName.isNullOrBlank()) "" else ", ")
                .append(geoPlaceName)
                .toString()

        // Results view
        rootView.findViewById<View>(R.id.cemetery_list_no_results_container)
        val rootActivity = activity!!
        resultsAdapter = CemeteryResultsAdapter(rootActivity, this)
        resultsList = rootView.findViewById<View>(R.id.cemetery_search_results) as RecyclerView
        resultsList.addItemDecoration(DividerItemDecoration(activity!!, DividerItemDecoration.VERTICAL))
        resultsList.layoutManager = LinearLayoutManager(activity)
        resultsList.adapter = resultsAdapter
        // Criteria that report isSearch load results through the view model; otherwise the map is
        // recentred once layout is ready.
        if (searchCriteria!!.isSearch) {
            // Replace the results with search results
            observeSearchResults()
        } else {
            // Reposition the map view
            zoomWhenLaidOut(rootView)
        }
    }

    private fun updateViewMode() {

        // Update the options menu
        activity!!.invalidateOptionsMenu()

        // Update the view
        var shouldShowNext = false
        // showNext is called only when the visible child does not match the mode, so calling this
        // twice with the same mode flips nothing. A mode that is neither MAP nor LIST leaves the
        // flipper as it is.
        when (viewMode) {
            MAP -> shouldShowNext = viewFlipper.currentView !is MapView
            LIST -> shouldShowNext = viewFlipper.currentView is MapView
        }
        if (shouldShowNext) {
            viewFlipper.showNext()
        }

        // Persist state
        (store as CemeterySearchStore).saveViewMode(viewMode)
    }

    /**
     * Removing the old LiveData's observers first stops an earlier search from still delivering
     * into the adapter after a new search starts.
     */
    private fun observeSearchResults() {
        // Results and errors are observed against the fragment's view lifecycle.
        searchResults?.removeObservers(viewLifecycleOwner)
        val results = viewModel.searchCemeteries(searchCriteria!!)
        results.observe(viewLifecycleOwner, CemeterySearchObserver(this))
        searchResults = results
        // Error observers are removed and added again on every search, so repeated searches do not
        // stack up error observers.
        viewModel.errorMessages()?.removeObservers(viewLifecycleOwner)
        viewModel.errorMessages()?.observe(viewLifecycleOwner, ErrorMessageObserver(this))
    }

    /**
     * Unlike search results, this is tied to the fragment's own lifecycle rather than the view
     * lifecycle. The cast fails if the injected repository is a different implementation.
     */
    private fun observeLocation() {
        (locationRepository as LocationRepositoryImpl).locationLiveData().observe(this, LocationObserver(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful return for request code 88 triggers a recentre; other results are
        // ignored.
        if (requestCode == MOVE_MAP_CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Zoom once we have layout again
            zoomWhenLaidOut(view)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Any mode other than MAP, including LIST, gets the alternate menu.
        inflater.inflate(
                if (viewMode == MAP)
                    R.menu.cemetery_map
                else
                    R.menu.cemetery_map_alt,
                menu)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The order matters: the view model and map view must exist before permission handling can
        // call loadMapAsync. The view mode is restored after the flipper is found, because
        // updateViewMode reads it.
        val rootView = inflater.inflate(R.layout.fragment_cemetery_map, container, false)

        // Setup fragment dependencies
        selectedGeoPlace = GeoPlace.getCurrentLocation(activity!!)

        // Setup injection aware classes injection
        viewModel = ViewModelProviders.of(this, viewModelFactory)[CemeteryMapViewModel::class.java]
        // Create the loading dialog
        loadingDialog = LoadingDialog(activity!!, R.string.message_loading)

        // Setup map view and call onCreate
        mapView = rootView.findViewById<View>(R.id.map_map) as MapView
        // The Maps SDK requires MapView.onCreate before any other forwarded lifecycle call or
        // getMapAsync.
        mapView!!.onCreate(savedInstanceState)

        // Setup view flipper
        this.viewFlipper = rootView.findViewById(R.id.map_view_flipper)
        this.errorContainer = rootView.findViewById(R.id.error_container)
        this.errorContainer.visibility = View.GONE
        this.errorRetry = rootView.findViewById(R.id.error_retry)

        // Setup location (fine)
        if (!hasLocationPermission()) {
            // If a rationale is due, a Snackbar explains it and the permission request is left to
            // its action. Otherwise the request goes straight out with code 21, and its answer
            // arrives in onRequestPermissionsResult.
            if (shouldShowLocationPermissionRationale()) {
                val rootActivity = activity!!
                Snackbar.make(rootActivity.findViewById(android.R.id.content), R.string.location_cemetery_map,
                        Snackbar.LENGTH_LONG)
                        .setAction(R.string.action_ok, SnackbarActionListener(this))
                        .show()
            } else {
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_REQUEST_PERMISSION_CODE)
            }
        } else {
            // Load and show map
            loadMapAsync()
        }

        // Setup view mode
        viewMode = (store as CemeterySearchStore).getViewMode()
        // This also invalidates the options menu and writes the mode back to the store.
        updateViewMode()

        // Setup search terms click
        setupSearchTermsClick(rootView)

        // Call this because this fragment has an options menu
        setHasOptionsMenu(true)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.toggle_map -> {
                viewMode = MAP
                updateViewMode()
                true
            }
            R.id.toggle_list -> {
                viewMode = LIST
                updateViewMode()
                true
            }
            else -> false
        }
    }

    /**
     * The MapView is paused before super. The camera position is saved only when a map has been
     * assigned.
     */
    override fun onPause() {
        mapView?.onPause()
        super.onPause()
        if (map != null) {
            (store as CemeterySearchStore).saveCameraPosition(map!!.cameraPosition)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // An empty grantResults means the request was interrupted, so nothing is loaded. Code
            // 21 loads the map and code 20 starts location observation.
            LOCATION_REQUEST_PERMISSION_CODE -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadMapAsync()
            }
            LOCATION_REQUEST_GEO_UPDATES_PERMISSIONS_REQUEST_CODE -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                observeLocation()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        mapView?.onSaveInstanceState(outState)
    }

    /**
     * The lint warning is suppressed because the callers reach this only after checking or
     * receiving the location permission.
     */
    @SuppressLint("MissingPermission")
    fun loadMapAsync() {
        mapView!!.getMapAsync(MapReadyCallback(this))
    }

    private fun setupSearchTermsClick(rootView: View) {
        val searchTermContainerView = rootView.findViewById<View>(R.id.map_search_terms_container)
        searchTermContainerView.setOnClickListener(SearchTermsClickListener(this))
    }

    /**
     * The details destination receives the id under the key "cemeteryid". A null cemetery shows an
     * error toast instead of navigating.
     */
    private fun openCemeteryDetails(cemetery: Cemetery?) {
        val context = activity
        if (cemetery != null) {
            val args = Bundle()
            args.putInt("cemeteryid", cemetery.cemeteryId)
            val navController = NavHostFragment.findNavController(this)
            navController.navigate(R.id.action_dest_cemetery_to_cemeteryDetailsFragment, args, null)

        } else {
            Toast.makeText(context, R.string.cemetery_details_retrieval_error_message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Does nothing until a map exists. A zero height means the flipper has not been laid out yet,
     * so the check is retried later through runLater. Once laid out, the location LiveData is
     * observed so the camera can move when a fix arrives.
     */
    private fun zoomWhenLaidOut(rootView: View?) {
        if (map == null) {
            return
        }

        // Check that the the view and frame layout are actually laid out
        val currentView = (rootView!!.findViewById<View>(R.id.map_view_flipper) as ViewFlipper).currentView
        if (currentView != null && currentView.height != 0) {
            // Move the camera once a location is available
            (locationRepository as LocationRepositoryImpl).locationLiveData().observe(this,
                    LayoutReadyObserver(this))
        } else {
            runLater(LayoutReadyRunnable(this, rootView))
        }
    }

    /**
     * The lookup table is cleared even when there is no map, so stale markers never resolve. A
     * null list throws at the loop.
     */
    private fun addCemeteryMarkers(cemeteries: List<Cemetery?>?) {
        markerCemeteryMap.clear()

        // Clear existing
        if (map != null) {
            map!!.clear()

            // Show cemetery details in the marker info window
            map!!.setInfoWindowAdapter(CemeteryInfoWindowAdapter())

            // Add new
            for (cemetery in cemeteries!!) {
                // A cemetery is skipped only when both coordinates are zero, so (0.0, 5.0) still
                // gets a marker.
                if (cemetery != null
                        && (cemetery.latitude != 0.0 || cemetery.longitude != 0.0)) {

                    // Icon
                    val markerIconResourceId = if (cemetery.approxPhotoRequests > 0)
                        // Green marks cemeteries with any approximate photo requests; orange marks
                        // those with none.
                        R.drawable.cemetery_marker_green
                    else
                        R.drawable.cemetery_marker_orange

                    // Position
                    val position = LatLng(cemetery.latitude, cemetery.longitude)

                    // Create
                    val marker = map!!.addMarker(MarkerOptions()
                            .position(position)
                            .icon(BitmapDescriptorFactory.fromResource(markerIconResourceId))
                            .anchor(0.38f, 0.85f)
                            .infoWindowAnchor(0.38f, 0.05f))

                    // Track
                    markerCemeteryMap[marker] = cemetery
                }
            }
        }
    }

    /**
     * The move is instant at zoom 11, not animated. The new search is started only while the
     * fragment is attached to an activity, using radius 20 with no name or id.
     */
    private fun moveCameraToLocation(location: Location) {
        // Move the camera
        val cameraPosition = CameraPosition.Builder()
                .target(LatLng(location.latitude, location.longitude))
                .zoom(11f)
                .build()
        map!!.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        if (activity != null) {
            // Search around the new location
            searchCriteria = CemeteryRadiusSearchCriteria(location.latitude, location.longitude, 20, "",
                    "", "")
            observeSearchResults()
        }
    }

    /**
     * The camera fits all located pins, centres on a single pin, or waits for layout. For example,
     * with three cemeteries of which one sits at (0,0), two pins are included and the camera fits
     * their bounds.
     */
    private fun zoomToCemeteries(cemeteries: List<Cemetery?>?) {
        // Try to fit all the cemeteries
        if (map != null) {
            // Need at least one cemetery pin
            if (cemeteries!!.isEmpty()) {
                return
            }

            // Check that the the view and frame layout are actually laid out
            if (mapView!!.height != 0) {
                // Fit the screen
                val builder = LatLngBounds.builder()
                var pinCount = 0
                for (cemetery in cemeteries) {
                    if (cemetery == null) {
                        // A null entry ends the loop, so cemeteries after it are never included.
                        break
                    }

                    // Get position
                    val (_, _, latitude, longitude) = cemetery

                    // Exclude cemeteries with no location
                    if (latitude == 0.0 && longitude == 0.0) {
                        continue
                    }

                    // Include
                    val location = LatLng(latitude, longitude)
                    builder.include(location)
                    pinCount += 1
                }

                // Need at least one pin
                if (pinCount == 0) {
                    return
                }

                // Build area
                val bounds = builder.build()

                // Zoom to center of a single pin if there is one result
                if (pinCount == 1) {
                    // A single pin gives zero-size bounds, so the camera centres on it at
                    // street-level zoom 17 instead.
                    val cameraPosition = CameraPosition.Builder()
                            .target(LatLng(bounds.center.latitude, bounds.center.longitude))
                            .zoom(17f)
                            .build()
                    map!!.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                    return
                }

                // Pad the bounds by twice the marker width
                val markerDrawable = resources.getDrawable(R.drawable.cemetery_marker_green)
                // For example, a 48-pixel-wide marker gives 96 pixels of padding, so pins at the
                // edge of the bounds stay fully on screen.
                val padding = markerDrawable.intrinsicWidth * 2

                // Build animation
                map!!.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))
            } else {
                // Trigger again
                runLater(ZoomToCemeteriesRunnable(this, cemeteries))
            }
        }
    }

    private lateinit var errorContainer: LinearLayout
    private lateinit var errorRetry: Button

    /**
     * Returning null from getInfoWindow keeps the default window frame, and the Maps SDK then
     * calls getInfoContents for the inner view.
     */
    inner class CemeteryInfoWindowAdapter : GoogleMap.InfoWindowAdapter {
        override fun getInfoWindow(marker: Marker): View? {
            return null
        }

        /**
         * A new layout is inflated on every call. A marker missing from markerCemeteryMap shows
         * the layout with its text views unset.
         */
        override fun getInfoContents(marker: Marker): View {
            // Inflate the info window layout
            val view = activity!!.layoutInflater
                    .inflate(R.layout.map_info_window, null)

            // Set info
            val cemetery = markerCemeteryMap[marker]
            if (cemetery != null) {
                (view.findViewById<View>(R.id.map_info_title) as TextView).text = cemetery.name
                (view.findViewById<View>(R.id.map_info_description) as TextView).text = cemetery.getCemeteryDescriptionCounts(resources)
            }
            return view
        }
    }

    /**
     * Two request codes keep the two permission flows apart in onRequestPermissionsResult, and 88
     * identifies the camera-move result. MAP and LIST are the view mode values saved to the store.
     */
    companion object {
        private const val LOCATION_REQUEST_GEO_UPDATES_PERMISSIONS_REQUEST_CODE = 20
        private const val LOCATION_REQUEST_PERMISSION_CODE = 21
        private const val MOVE_MAP_CAMERA_REQUEST_CODE = 88
        private const val MAP = 1

        private const val LIST = 2
    }

}
