/*
 * Looks up existing memorials that match a memorial about to be added and lists them, so the user
 * can open one of them or still create the new record. onAttach injects dependencies, then
 * onCreateView reads the memorial from the arguments, shows a progress dialog and sends a search
 * on last name, first name, middle name, birth and death year and cemetery id. The callback fills
 * the RecyclerView with a MemorialListAdapter that gets this fragment as its listener, so its
 * callbacks come back through onMemorialDetailsOpened. The create menu item sends the same
 * memorial to addEditMemorial, and MemorialAddCallback handles the reply.
 */
package com.mirodex.melvolin.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.MemorialDetailsListener
import app.cemetery.ui.MemorialListAdapter
import app.dialog.IndeterminateDialog
import app.ui.ViewUtils
import app.ui.listeners.MemorialAddCallback
import com.mirodex.melvolin.R
import com.mirodex.melvolin.http.services.frontend.MemorialService
import com.mirodex.melvolin.model.MemorialDetails
import com.mirodex.melvolin.model.frontend.dto.MemorialListDto
import dagger.android.support.AndroidSupportInjection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DuplicateDisplayFragment : BaseFragment(), MemorialDetailsListener {
    /**
     * Filled by AndroidSupportInjection.inject in onAttach and used only for the duplicate search.
     */
    lateinit var mFrontendMemorialService: MemorialService
    /**
     * Set from the arguments in onCreateView. onOptionsItemSelected reads it, which works because
     * the options menu is only turned on at the end of onCreateView.
     */
    lateinit var memorial: MemorialDetails
    override fun isEnabled(): Boolean
        = false

    /**
     * The list adapter is built with this fragment as its listener, so an opened duplicate leads
     * here and the fragment navigates to it.
     */
    override fun onMemorialDetailsOpened(args: MemorialDetails) {
        navigateToMemorial(args)
    }

    override fun onMemorialDetailsClosed(args: MemorialDetails) = Unit  // no implementation

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to run before onCreateView, which uses the injected search service without
        // any check.
        AndroidSupportInjection.inject(this)
        ViewUtils.startFragment(DuplicateDisplayFragment::class.java, "DuplicateDisplayFragment::class.java.simpleName", analyticsDriver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_duplicate_display, container, false)

        // The !! makes a missing argument throw, so callers must put a MemorialDetails parcelable
        // under memorialArgKey.
        memorial = requireArguments().getParcelable(memorialArgKey)!!
        setActionBarTitle(memorial.lastName)

        val rvDuplicates = view.findViewById<RecyclerView>(R.id.rvDuplicates)
        rvDuplicates.addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))
        rvDuplicates.layoutManager = LinearLayoutManager(activity)

        val dialog = IndeterminateDialog(requireActivity(), R.string.loading_duplicates)
        dialog.show()
        val lastname: String? = memorial.lastName
        val firstname: String? = memorial.firstName
        var middlename: String? = memorial.middleName
        // A blank middle name counts as none, so a value like " " is sent as null and does not
        // narrow the search.
        if (middlename != null && middlename.isBlank()) {
            middlename = null
        }
        var birthDate: String? = null
        // A year of 0 means unknown and is sent as null. For example, birthYear 1901 is sent as
        // "1901", while 0 leaves the birth year open.
        if (memorial.birthYear != 0) {
            birthDate = memorial.birthYear.toString()
        }
        var deathDate: String? = null
        if (memorial.deathYear != 0) {
            deathDate = memorial.deathYear.toString()
        }
        // The nulls leave every other search field unset. The cemetery id is sent as a string.
        mFrontendMemorialService.search(lastname, birthDate, null, null, null, deathDate, null, null, null, null, null, null, null,
                firstname, null, middlename, null, null, null, null, memorial.cemeteryId.toString(), null, null, null, null,
                null, null, null, null, 0, 500).enqueue(object : Callback<MemorialListDto?> {
            override fun onFailure(call: Call<MemorialListDto?>, t: Throwable) {
                Log.e(DuplicateDisplayFragment.tag, "Error loading duplicate", t)
                // A network failure and a non-successful response both end in showFailure, so the
                // dialog is closed on every path.
                showFailure()
            }

            override fun onResponse(call: Call<MemorialListDto?>, response: Response<MemorialListDto?>) {
                if (response.isSuccessful) {
                    dialog.dismiss()
                    // The response DTO list is turned into the frontend MemorialDetails type that
                    // the adapter takes. The row click callbacks go to this fragment.
                    val adapter = MemorialListAdapter(requireActivity(), com.mirodex.melvolin.model.frontend.MemorialDetails.convertList(response.body()?.memorials!!), this@DuplicateDisplayFragment, false)
                    rvDuplicates.adapter = adapter
                } else {
                    showFailure()
                }
            }

            // Shared by onFailure and the non-successful branch of onResponse. It closes the
            // progress dialog before showing the toast.
            private fun showFailure() {
                dialog.dismiss()
                Toast.makeText(activity, "Error loading duplicate", Toast.LENGTH_LONG).show()
            }
        })

        // The create action only becomes reachable after the memorial field has been set above.
        setHasOptionsMenu(true)
        return view
    }

    override fun onDetach() {
        super.onDetach()
        // Paired with the startFragment call in onAttach, with the same class and label.
        ViewUtils.endFragment(DuplicateDisplayFragment::class.java, "DuplicateDisplayFragment::class.java.simpleName", analyticsDriver)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.duplicate_display, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only action_create is handled here. Every other item goes to the base class.
        if (item.itemId != R.id.action_create) {
            return super.onOptionsItemSelected(item)
        }
        val dialog = IndeterminateDialog(requireActivity(), R.string.add_memorial_progress)
        dialog.show()

        val service = memorialService
        val cemeteryId = memorial.cemeteryId
        val prefix = memorial.prefix
        val firstName = memorial.firstName
        val middleName = memorial.middleName
        val lastName = memorial.lastName
        val nickName = memorial.nickName
        val suffix = memorial.suffix
        val maidenName = memorial.maidenName
        val birthDay = memorial.birthDay
        val birthMonth = memorial.birthMonth
        val birthYear = memorial.birthYear
        val birthCountryId = memorial.birthCountryId
        val birthStateId = memorial.birthStateId
        // County and city ids are turned into strings here. The country and state ids are passed
        // unchanged.
        val birthCountyId = memorial.birthCountyId.toString()
        val birthCityId = memorial.birthCityId.toString()
        val deathDay = memorial.deathDay
        val deathMonth = memorial.deathMonth
        val deathYear = memorial.deathYear
        val deathCountryId = memorial.deathCountryId
        val deathStateId = memorial.deathStateId
        val deathCountyId = memorial.deathCountyId.toString()
        val deathCityId = memorial.deathCityId.toString()
        val notes = memorial.notes
        val bio = memorial.biography
        val longPlot = memorial.longPlot
        val mt = memorial.markerTranscription
        // Passed as true on every create request sent from this screen.
        val checkDuplicate = true
        // The !! throws when there is no current user, so this action needs a signed-in user.
        val contributorId = userManager.getUser()!!.contributorId
        val suggestName: Int? = null
        val token = userManager.getUser()!!.tokenOrBlank
        // The progress dialog goes to MemorialAddCallback together with this fragment, and nothing
        // in this method dismisses it.
        service.addEditMemorial("addMemorial", suggestName, cemeteryId, prefix, firstName, middleName, lastName, nickName, suffix, maidenName,
                birthDay, birthMonth, birthYear, birthCountryId, birthStateId, birthCountyId, birthCityId, deathDay, deathMonth, deathYear, deathCountryId,
                deathStateId, deathCountyId, deathCityId, notes, bio, longPlot, mt, checkDuplicate, contributorId, token).enqueue(MemorialAddCallback(this, dialog))
        // The item is reported as handled right away, while the request is still running.
        return true
    }

    override fun clearViewState() = Unit  // no implementation

    companion object {
        /**
         * Used as the Log tag in the search failure handler.
         */
        const val tag = "DuplicateDisplayFragment"
        /**
         * Argument key under which callers pass the MemorialDetails parcelable.
         */
        const val memorialArgKey = "memorial"
    }
}
