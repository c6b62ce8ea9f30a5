/*
 * A cemetery search form: it fills a cemetery-name field and a place field from the fragment
 * arguments and attaches suggestion adapters and listeners to both. It then checks the form when
 * the search menu action is picked. A valid search may copy the last GPS fix into the selected
 * place, builds radius-search criteria, saves a LastCemeterySearch to the repository and calls the
 * navigation controller. The name, place and location fields are state shared with the listeners,
 * which receive this fragment. onCreateView must run before any menu action, because the place
 * field is lateinit.
 */
package com.mirodex.melvolin.fragment

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.transition.b
import com.mirodex.melvolin.R
import com.mirodex.melvolin.data.CemeterySearchRepository
import com.mirodex.melvolin.data.SignOutHelper
import com.mirodex.melvolin.model.CemeteryName
import com.mirodex.melvolin.model.CemeteryRadiusSearchCriteria
import com.mirodex.melvolin.model.GeoPlace
import com.mirodex.melvolin.model.LastCemeterySearch
import com.mirodex.melvolin.view.ClearableDelayAutoCompleteTextView
import com.mirodex.melvolin.view.ClearableEditText

class CemeterySearchFragment : BaseFragment() {

    companion object {
        private val TAG = CemeterySearchFragment::class.java.simpleName
    }

    /**
     * Starts as an empty name and is replaced from the arguments. It is reset to empty when a
     * current-location search is made with a blank name field.
     */
    private var selectedCemeteryName: CemeteryName? = CemeteryName("")

    /**
     * Reading this before onCreateView assigns it throws UninitializedPropertyAccessException, and
     * onOptionsItemSelected reads it on every search.
     */
    private lateinit var mSelectedGeoPlace: GeoPlace

    /**
     * Comes from the "CurrentLocation" argument and may be null. When it is null, a
     * current-location search keeps the place's stored coordinates.
     */
    private var lastLocation: Location? = null

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // This menu is shown only because onCreateView calls setHasOptionsMenu(true).
        inflater.inflate(R.menu.cemetery_search, menu)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflating with a null parent means layout parameters that depend on the container are
        // not applied to the root view.
        val rootView = inflater.inflate(R.layout.fragment_cemetery_search, null, false)

        mSelectedGeoPlace = GeoPlace.getAnyLocation(activity!!)

        // A fragment created without arguments fails here on arguments!!.
        lastLocation = arguments!!.getParcelable("CurrentLocation")
        selectedCemeteryName = arguments!!.getParcelable("SelectedCemeteryName")
        mSelectedGeoPlace = arguments!!.getParcelable("SelectedGeoPlace")

        val cemeteryNameView = rootView.findViewById<View>(R.id.cemetery_search_cemetery_name) as ClearableDelayAutoCompleteTextView
        // Throws if the "SelectedCemeteryName" argument was missing, because getParcelable then
        // returns null.
        cemeteryNameView.setText(selectedCemeteryName!!.name)
        // Suggestions start after two typed characters, the same minimum the search check enforces
        // for an "Any" location.
        cemeteryNameView.threshold = 2

        val cemeteryNameAdapter = CemeteryNameAdapter(
                this, activity!!, R.layout.list_item_single_text_view
        )
        cemeteryNameView.setAdapter(cemeteryNameAdapter)
        cemeteryNameView.onItemClickListener = CemeteryNameItemClickListener(
                this, cemeteryNameAdapter, cemeteryNameView
        )
        cemeteryNameView.setClearListener(CemeteryNameClearListener(this))

        val geoPlaceView = rootView.findViewById<View>(R.id.cemetery_search_geo_place) as ClearableDelayAutoCompleteTextView
        geoPlaceView.setText(mSelectedGeoPlace.name)
        geoPlaceView.threshold = 2
        geoPlaceView.updateClearButton()

        val geoPlaceAdapter = GeoPlaceAdapter(
                this, activity!!, R.layout.list_item_single_text_view
        )
        geoPlaceView.setAdapter(geoPlaceAdapter)
        geoPlaceView.onItemClickListener = GeoPlaceItemClickListener(this, geoPlaceAdapter, geoPlaceView)
        geoPlaceView.setClearListener(GeoPlaceClearListener(this))

        setHasOptionsMenu(true)

        return rootView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                val view = view!!
                val fgCemeteryNameView: ClearableEditText =
                        view.findViewById<View>(R.id.cemetery_search_cemetery_name) as ClearableDelayAutoCompleteTextView
                val fgGeoPlaceView: ClearableEditText =
                        view.findViewById<View>(R.id.cemetery_search_geo_place) as ClearableDelayAutoCompleteTextView
                val anyLocation = mSelectedGeoPlace.isAnyLocation
                val currentLocation = mSelectedGeoPlace.isCurrentLocation
                val geoPlaceFieldBlank = fgGeoPlaceView.text.isBlank()
                val cemeteryNameFieldBlank = fgCemeteryNameView.text.isBlank()

                // A search needs visible place text and an id field name on the selected place.
                // Otherwise the user sees a toast and the menu event is still consumed.
                if (geoPlaceFieldBlank || mSelectedGeoPlace.idFieldName == null) {
                    // Need to have a searchable location, we need an Id or "Any" selection to
                    // search on.
                    activity.let {
                        Toast.makeText(
                                it, R.string.cemetery_search_no_location_validation_message, Toast.LENGTH_LONG
                        ).show()
                    }
                    return true
                }

                // Uses the raw text length, so "Ab" passes and "A" is rejected. Surrounding spaces
                // count, so " A" passes.
                if (anyLocation && fgCemeteryNameView.text.length < 2) {
                    // When searching around the "Any" location, the cemetery name needs to be
                    // provided at a minimum length.
                    val toastMessage = resources.getString(
                            R.string.cemetery_search_min_name_validation_message, 2
                    )
                    activity.let {
                        Toast.makeText(it, toastMessage, Toast.LENGTH_LONG).show()
                    }
                    return true
                }

                // If using the location determined by GPS, update location coordinates in
                // search data.
                if (currentLocation && lastLocation != null) {
                    mSelectedGeoPlace.latitude = lastLocation!!.latitude
                    mSelectedGeoPlace.longitude = lastLocation!!.longitude
                }

                // A current-location place with a blank name field gives radius 20 with empty name
                // and admin values. Any other case gives radius 50 with the trimmed
                // selectedCemeteryName, not the field text, plus the place's id field name and id.
                when (currentLocation && cemeteryNameFieldBlank) {
                    // GPS with no cemetery name, do radius search.
                    true -> CemeteryRadiusSearchCriteria(
                            latitude = mSelectedGeoPlace.latitude,
                            longitude = mSelectedGeoPlace.longitude,
                            radius = 20,
                            cemeteryName = "",
                            adminIdFieldName = "",
                            adminId = ""
                    )
                    // Cemetery name with (derived or selected) location, do name and
                    // admin location search.
                    false -> CemeteryRadiusSearchCriteria(
                            latitude = mSelectedGeoPlace.latitude,
                            longitude = mSelectedGeoPlace.longitude,
                            radius = 50,
                            cemeteryName = selectedCemeteryName!!.name.trim(),
                            adminIdFieldName = mSelectedGeoPlace.idFieldName,
                            adminId = mSelectedGeoPlace.id
                    )
                }

                // Clears the name so the saved search below records no cemetery name for a
                // GPS-only search.
                if (cemeteryNameFieldBlank && currentLocation) {
                    // Only GPS with no cemetery name, unset the selected cemetery name.
                    selectedCemeteryName = CemeteryName("")
                }

                // The cast throws ClassCastException if repository() returns any other type.
                val repo = repository() as CemeterySearchRepository
                val searchData = LastCemeterySearch(
                        cemeteryName = selectedCemeteryName, cemeteryLocation = mSelectedGeoPlace
                )
                // The search is saved before the navigation call that follows.
                repo.saveLastSearch(searchData)
                findNavController().c()
                tracker().b("Cemetery Searched")
                return true
            }

            R.id.action_cancel -> {
                // Cancel leaves the screen through the activity's back handling without saving
                // anything.
                activity!!.onBackPressed()
                return true
            }
        }
        // Returning false leaves unhandled menu items to other handlers.
        return false
    }

}
