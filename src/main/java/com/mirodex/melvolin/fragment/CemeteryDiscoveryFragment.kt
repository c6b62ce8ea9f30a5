/*
 * Lets the user pick a cemetery name and a place, checks the input when the search menu action
 * fires, and then either searches at once or first gets the device location. Both fields start
 * from the search saved in preferences, or from an empty name and the current-location place when
 * none is saved. search() saves the query to preferences, queues a recent-search save on the view
 * model's executor and navigates up. The location path runs through the permission result, a
 * last-known-location lookup, a fresh request and a settings resolution that returns through
 * onActivityResult. Picking a recent search arrives through onStateChanged and searches at once.
 */
package com.mirodex.melvolin.fragment

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Context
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

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mirodex.melvolin.R
import com.mirodex.melvolin.model.CemeteryName
import com.mirodex.melvolin.model.GeoPlace
import com.mirodex.melvolin.model.LastCemeterySearch
import com.mirodex.melvolin.view.ClearableDelayAutoCompleteTextView
import com.mirodex.melvolin.view.DelayAutoCompleteTextView
import com.google.android.material.snackbar.Snackbar

import app.dialog.ClearOnFocusListener
import app.dialog.IndeterminateDialog
import app.cemetery.ui.ParsableArrayAdapter
import app.ui.listeners.ResolvableLocationObserver
import app.ui.listeners.CemeteryPlacesObserver
import app.ui.listeners.CemeterySearchTextListener
import app.ui.listeners.CemeteryGeoItemClickListener
import app.ui.listeners.CemeteryAnyLocationListener
import app.ui.listeners.PlacesListObserver
import app.ui.listeners.CemeterySearchTextListener2
import app.ui.listeners.CemeteryNameItemSelectListener
import app.ui.listeners.CemeteryNameClearListener
import app.ui.listeners.RecentSearchesObserver
import app.callbacks.StateListener
import app.location.LocationProvider
import app.location.LocationPayload
import app.database.PlaceKey
import app.support.TextUtils
import app.melvolin.viewmodel.SaveRecentSearchRunnable
import app.melvolin.viewmodel.RecentSearchViewModel
import androidx.navigation.fragment.NavHostFragment
import dagger.android.support.AndroidSupportInjection


/**
 * Searches for cemeteries by name and geo-location
 */
class CemeteryDiscoveryFragment : BaseFragment(), StateListener {

    lateinit var mRecentSearches: RecyclerView
    /**
     * Read by the menu validation and by search(); onStateChanged replaces it, and applyLocation
     * writes coordinates into this same object.
     */
    lateinit var mSelectedGeoPlace: GeoPlace
    /**
     * Falls back to CemeteryName.EMPTY; search() builds its name from the text field, not from
     * this value.
     */
    lateinit var mSelectedCemeteryName: CemeteryName
    lateinit var mCemeterySearchName: ClearableDelayAutoCompleteTextView
    lateinit var mCemeterySearchGeo: ClearableDelayAutoCompleteTextView

    /**
     * Created in onCreateView but shown only after a settings resolution succeeds; applyLocation
     * and onDestroyView dismiss it.
     */
    var progressDialog: IndeterminateDialog? = null

    /**
     * Must be set before requestLocationAndSearch runs, or reading this lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var locationManager: LocationProvider
    lateinit var mFgViewModelProviderFactory: ViewModelProvider.Factory

    lateinit var mCemeteryDiscoveryViewModel: RecentSearchViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs in onAttach so dependencies are in place before onCreateView reads the view model
        // factory and preferences.
        AndroidSupportInjection.inject(this)

        analyticsDriver.startFragment(javaClass.simpleName)
    }

    override fun onDetach() {
        super.onDetach()
        analyticsDriver.endFragment(javaClass.simpleName)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.cemetery_search, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.action_search -> {

                // Checks in order: a blank place shows a snackbar; an any-location search needs a
                // name of at least 2 characters ("a" fails, "ab" passes); current location first
                // fetches coordinates; any other place searches directly.
                val isAnyLocation = mSelectedGeoPlace.isAnyLocation
                val isCurrentLocation = mSelectedGeoPlace.isCurrentLocation
                if (mCemeterySearchGeo.text.isNotBlank()) {
                    if (isAnyLocation && mCemeterySearchName.text.length < MIN_SEARCH_TEXT_LENGTH) {
                        val message = resources.getString(R.string.cemetery_search_min_name_validation_message, MIN_SEARCH_TEXT_LENGTH)
                        Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
                    } else if (isCurrentLocation) {
                        requestLocationAndSearch()
                    } else {
                        search()
                    }
                } else {
                    Snackbar.make(requireView(), R.string.cemetery_search_no_location_validation_message, Snackbar.LENGTH_LONG).show()
                }

                return true
            }

            // Consumed with no action.
            R.id.action_cancel -> {
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_cemetery_discovery, container, false)
        progressDialog = IndeterminateDialog(requireActivity(), R.string.upload_photo_waiting_on_gps_location)

        mCemeteryDiscoveryViewModel = ViewModelProvider(this, mFgViewModelProviderFactory).get(RecentSearchViewModel::class.java)
        val lastSearch = fgPreferences.lastCemeterySearch
        // A saved search with no name still yields a non-null name, so the field is never left
        // uninitialized.
        mSelectedCemeteryName = if (lastSearch?.selectedCemeteryName == null) CemeteryName.EMPTY else lastSearch.selectedCemeteryName
        mSelectedGeoPlace = lastSearch?.selectedGeoPlace ?: GeoPlace.getCurrentLocation(requireActivity())

        mCemeterySearchName = rootView.findViewById(R.id.cemetery_search_name)
        mCemeterySearchName.applyWhiteTint()
        val nameAdapter = ParsableArrayAdapter<CemeteryName>(requireActivity(), R.layout.list_item_single_text_view)
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so
        // they never touch destroyed views.
        mCemeteryDiscoveryViewModel.recentCemeteryNames.observe(viewLifecycleOwner, PlacesListObserver<CemeteryName>(nameAdapter))
        // Suggestions appear only once 2 characters are typed.
        mCemeterySearchName.setThreshold(SEARCH_TEXT_LENGTH_THRESHOLD)
        mCemeterySearchName.setText(TextUtils.fromHtmlText(mSelectedCemeteryName.cemeteryName))
        mCemeterySearchName.setAdapter(nameAdapter)
        mCemeterySearchName.afterTextChangedListener = CemeterySearchTextListener2(this)
        mCemeterySearchName.setOnItemClickListener(CemeteryNameItemSelectListener(this, nameAdapter))
        mCemeterySearchName.onTextClearedListener = CemeteryNameClearListener(this)

        mCemeterySearchGeo = rootView.findViewById(R.id.cemetery_search_geo_place)
        mCemeterySearchGeo.applyWhiteTint()
        val geoAdapterView = ParsableArrayAdapter<GeoPlace>(requireActivity(), R.layout.list_item_single_text_view)
        mCemeteryDiscoveryViewModel.nearbyGeoPlaces.observe(viewLifecycleOwner, CemeteryPlacesObserver<GeoPlace>(this, geoAdapterView))
        mCemeterySearchGeo.setThreshold(SEARCH_TEXT_LENGTH_THRESHOLD)
        // The inner text field of the clearable geo view is set to always filter and to clear
        // itself when focused.
        val anyLocationCriteria = mCemeterySearchGeo.findViewById<View>(R.id.edit_text_field) as DelayAutoCompleteTextView
        anyLocationCriteria.alwaysFilter = true
        anyLocationCriteria.setOnFocusChangeListener(ClearOnFocusListener(anyLocationCriteria))
        mCemeterySearchGeo.setText(TextUtils.fromHtmlText(mSelectedGeoPlace.name))
        mCemeterySearchGeo.setAdapter(geoAdapterView)
        mCemeterySearchGeo.afterTextChangedListener = CemeterySearchTextListener(this)
        mCemeterySearchGeo.setOnItemClickListener(CemeteryGeoItemClickListener(this, geoAdapterView))
        mCemeterySearchGeo.onTextClearedListener = CemeteryAnyLocationListener(this)

        mRecentSearches = rootView.findViewById(R.id.recent_searches)
        mRecentSearches.addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))
        mRecentSearches.layoutManager = LinearLayoutManager(activity)
        // The recent-searches list is fed from the DAO's LiveData through an observer that
        // receives this fragment.
        mCemeteryDiscoveryViewModel.recentCemeterySearchDao.getAll().observe(viewLifecycleOwner, RecentSearchesObserver(this))

        // Without this call onCreateOptionsMenu is not invoked, so the search action would not
        // exist.
        setHasOptionsMenu(true)
        return rootView
    }

    /**
     * The typed name is wrapped twice, once for preferences and once for the recent-search save.
     * The save runs off the main thread before the fragment navigates up.
     */
    fun search() {
        val term = mCemeterySearchName.text
        fgPreferences.lastCemeterySearch = LastCemeterySearch(CemeteryName(term), mSelectedGeoPlace)
        val cemeterySearch = CemeteryName(term)
        mCemeteryDiscoveryViewModel.executor.execute(SaveRecentSearchRunnable(mCemeteryDiscoveryViewModel, cemeterySearch, mSelectedGeoPlace))
        NavHostFragment.findNavController(this).navigateUp()
    }

    /**
     * Asks for the location permission if needed, otherwise searches at the last known location
     */
    fun requestLocationAndSearch() {
        // The LiveData is observed with the fragment itself as owner, not viewLifecycleOwner.
        if (hasFineLocationPermission()) {
            locationManager.requestLastLocation().observe(this, object : Observer<LocationPayload?> {
                override fun onChanged(t: LocationPayload?) {
                    val location = t?.location
                    // A null payload or location falls back to a fresh request.
                    // ResolvableLocationObserver hands its outcome to LocationResultHandler.
                    location?.let { applyLocation(this@CemeteryDiscoveryFragment, it) }
                            ?: locationManager.requestLocation().observe(this@CemeteryDiscoveryFragment, ResolvableLocationObserver<LocationPayload>(LocationResultHandler(this@CemeteryDiscoveryFragment)))
                }
            })

        } else {
            // When a rationale is due, the permission is requested only after the user taps OK on
            // the snackbar.
            if (shouldShowLocationRationale()) {
                val snackbar = Snackbar.make(requireActivity().findViewById<View>(android.R.id.content)!!, R.string.location_cemetery_map, Snackbar.LENGTH_LONG)
                snackbar.setAction(R.string.action_ok) { requestPermissions(arrayOf(ACCESS_FINE_LOCATION), REQUEST_LOCATION) }
                snackbar.show()
            } else {
                requestPermissions(arrayOf(ACCESS_FINE_LOCATION), REQUEST_LOCATION)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        when (requestCode) {
            // Only RESULT_OK retries the flow, with the waiting dialog shown; a declined
            // resolution does nothing.
            REQUEST_CHECK_SETTINGS -> {
                if (resultCode == Activity.RESULT_OK) {
                    progressDialog?.show()
                    requestLocationAndSearch()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_LOCATION -> {
                // An interrupted request delivers empty arrays, so the size is checked before
                // index 0. A denial does nothing.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestLocationAndSearch()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onDestroyView() {
        // Dismissed before the view goes, so the dialog window does not outlive it.
        progressDialog?.dismiss()
        super.onDestroyView()
    }

    /**
     * Throws if the key lacks a cemetery or a place. The text must be set before search(), because
     * search() reads the name from the field.
     */
    override fun onStateChanged(recentCemeterySearch: PlaceKey) {
        val cemeteryName = recentCemeterySearch.cemetery!!
        mSelectedCemeteryName = cemeteryName
        mCemeterySearchName.setText(TextUtils.fromHtmlText(cemeteryName.name))
        mSelectedGeoPlace = recentCemeterySearch.place!!
        search()
    }

    /**
     * Nothing to reset.
     */
    override fun clearViewState() {
    }

    /**
     * What ResolvableLocationObserver hands a found location or a settings resolution back to.
     */
    class LocationResultHandler(@JvmField val fragment: CemeteryDiscoveryFragment)

    companion object {
        /**
         * These codes tell the permission callback apart from the settings-resolution callback.
         */
        private const val REQUEST_LOCATION = 21
        // Request code of the location settings resolution
        private const val REQUEST_CHECK_SETTINGS = 88
        /**
         * Same value as the suggestion threshold, but a separate constant: one gates the search,
         * the other gates the dropdown.
         */
        private const val MIN_SEARCH_TEXT_LENGTH = 2
        private const val SEARCH_TEXT_LENGTH_THRESHOLD = 2

        /**
         * Mutates the selected place in place, so the saved search carries the device's latitude
         * and longitude instead of a fresh place object.
         */
        @JvmStatic
        fun applyLocation(self: CemeteryDiscoveryFragment, location: Location) {
            self.progressDialog?.dismiss()
            self.mSelectedGeoPlace.latitude = location.latitude
            self.mSelectedGeoPlace.longitude = location.longitude
            self.search()
        }
    }
}
