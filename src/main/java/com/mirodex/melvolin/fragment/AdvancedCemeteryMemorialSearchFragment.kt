/*
 * A dialog form for an advanced memorial search that returns its criteria through a view model
 * shared across the activity, not through a result. onCreateView fetches that view model, hides
 * the cemetery header, the clear button and the municipality spinner, and hooks the search button
 * to submitSearch. submitSearch reads every field into AdvancedSearchCriteria, posts it, then
 * dismisses the dialog. Whoever observes advancedSearchCriteria on the same activity receives the
 * search.
 */
package com.mirodex.melvolin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.support.ClickGuard
import app.support.UiUtils
import app.melvolin.viewmodel.AdvancedSearchViewModel
import app.viewmodel.event.Event
import com.mirodex.melvolin.R
import com.mirodex.melvolin.model.AdvancedSearchCriteria
import com.mirodex.melvolin.view.ClearableEditText

class AdvancedCemeteryMemorialSearchFragment : DialogFragment() {
    /**
     * Set in onCreateView from the activity's ViewModelProvider, so any fragment of the same
     * activity gets the same instance.
     */
    private var viewModel: AdvancedSearchViewModel? = null

    companion object {
        /**
         * A static helper that takes the fragment as a parameter. It needs the view already
         * created and viewModel already set, which onCreateView ensures before the button can be
         * clicked.
         */
        @JvmStatic private fun submitSearch(fragment: AdvancedCemeteryMemorialSearchFragment) {
            // close keyboard
            UiUtils.hideKeyboard(fragment.activity, fragment.dialog?.window)

            // The two year filters send the spinner text in lower case, so a selected item that
            // shows "After" is sent as "after".
            val view = fragment.requireView()
            val searchCriteria = AdvancedSearchCriteria(
                lastName = view.findViewById<ClearableEditText>(R.id.memorial_search_last_name).text,
                firstName = view.findViewById<ClearableEditText>(R.id.memorial_search_first_name).text,
                middleName = view.findViewById<ClearableEditText>(R.id.memorial_search_middle_name).text,
                birthYear = view.findViewById<ClearableEditText>(R.id.memorial_search_birth_year).text,
                birthYearFilter = view.findViewById<Spinner>(R.id.memorial_search_birth_year_filter).selectedItem.toString().lowercase(),
                deathYear = view.findViewById<ClearableEditText>(R.id.memorial_search_death_year).text,
                deathYearFilter = view.findViewById<Spinner>(R.id.memorial_search_death_year_filter).selectedItem.toString().lowercase(),
            )
            // The criteria are wrapped in an Event.
            fragment.viewModel!!.advancedSearchCriteria!!.postValue(Event(searchCriteria))
            // postValue hands delivery to the main thread, so observers get the criteria after
            // this method returns, even though the dialog is closed here.
            fragment.dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_memorial_search, null, false)
        // Fetched before the click listener is set, so submitSearch never sees a null viewModel.
        viewModel = ViewModelProvider(requireActivity()).get(AdvancedSearchViewModel::class.java)

        // hide cem info, clear and city fields
        view.findViewById<View>(R.id.memorial_search_cemetery_header).visibility = View.GONE
        // These views come from a layout shared with other search screens and are not used here.
        view.findViewById<View>(R.id.memorial_search_clear_fields).visibility = View.GONE
        view.findViewById<View>(R.id.municipality_spinner).visibility = View.GONE

        // set do search on click listener
        view.findViewById<View>(R.id.memorial_search_do_search).setOnClickListener(
            object : ClickGuard.SingleClickListener() {
                // The fragment is passed explicitly because submitSearch lives in the companion
                // object.
                override fun onSafeClick(view: View?) {
                    submitSearch(this@AdvancedCemeteryMemorialSearchFragment)
                }
            }
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
