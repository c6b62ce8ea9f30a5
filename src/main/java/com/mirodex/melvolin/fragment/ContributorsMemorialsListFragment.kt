/*
 * Pages through one contributor's memorials or photos of a single ContributionType, with optional
 * search, loading dialog and error state. initSearchViews reads the type, contributor id and
 * approximate count from the arguments and gets the view model. For types that count toward the
 * total, it also wires a last-name box and advanced criteria shared through an activity-scoped
 * AdvancedSearchViewModel. Each criteria change stores searchCriteria and calls loadFirstPage,
 * which reinitialises the view model and observes its list and network state. The lateinit fields
 * set in initSearchViews must exist before loadFirstPage or setupListeners runs.
 */
package com.mirodex.melvolin.fragment

import android.content.Context
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.mirodex.melvolin.R
import com.mirodex.melvolin.model.ContributorsMemorialsSearchCriteria
import com.mirodex.melvolin.view.ClearableEditText
import app.datasource.ContributionType
import app.datasource.LoadState
import app.melvolin.viewmodel.AdvancedSearchViewModel
import app.melvolin.viewmodel.ContributorsMemorialsViewModel

/**
 * Lists the memorials or photos tied to one contributor, for a single ContributionType.
 */
class ContributorsMemorialsListFragment : MemorialListFragment() {

    /**
     * Lateinit, so reading it before initSearchViews throws.
     */
    private lateinit var mContributorListType: ContributionType

    private lateinit var contributorsMemorialsViewModel: ContributorsMemorialsViewModel

    private var contributorId = 0

    /**
     * Used for the title, both to pick the plural form and as the shown number, e.g. 5 gives the
     * "5 …" form.
     */
    private var mApproxCount = 0

    override fun initSearchViews() {
        mContributorListType = requireArguments().getSerializable("ContributorListType") as ContributionType
        contributorId = requireArguments().getInt("ContributorId")
        mApproxCount = requireArguments().getInt("ApproxCount")

        contributorsMemorialsViewModel = ViewModelProvider(this, viewModelFactory).get(ContributorsMemorialsViewModel::class.java)

        // For other types the search container keeps its layout visibility and searchCriteria
        // stays null.
        if (mContributorListType.countsTowardTotal()) {
            searchContainer.visibility = View.VISIBLE
            lastNameSearchField.afterTextChangedListener = searchTextListener
            val advancedSearchViewModel = ViewModelProvider(requireActivity()).get(AdvancedSearchViewModel::class.java)
            // Skipping consumed events stops criteria that were already taken from being applied
            // again when LiveData redelivers its latest value.
            advancedSearchViewModel.advancedSearchCriteria.observe(this, { dataEvent ->
                if (!dataEvent.consumed) {
                    val criteria = dataEvent.take()
                    // Advanced criteria replace any quick-search criteria; searchActive is left as
                    // the last text change set it.
                    searchCriteria = ContributorsMemorialsSearchCriteria(criteria?.lastName, criteria?.firstName,
                            criteria?.middleName, criteria?.birthYear, criteria?.deathYear)
                    loadFirstPage()
                }
            })
            advancedSearchView.setOnClickListener {
                AdvancedCemeteryMemorialSearchFragment().show(
                    requireActivity().supportFragmentManager,
                    AdvancedCemeteryMemorialSearchFragment::class.java.simpleName
                )
            }
        }
    }


    private var searchActive = false

    private var searchCriteria: ContributorsMemorialsSearchCriteria? = null

    private val searchTextListener = object : ClearableEditText.OnTextChangedListener {
        override fun onTextChanged(newText: String) {
            // While true, loading states do not show the progress dialog.
            searchActive = !newText.isBlank()
            // Clearing the box still reloads, with criteria built from the blank text rather than
            // null.
            searchCriteria = ContributorsMemorialsSearchCriteria(newText)
            loadFirstPage()
        }
    }

    override fun loadFirstPage() {
        // Must run first: memorials and memorialDataSource below are asserted non-null.
        contributorsMemorialsViewModel.initialize(contributorId, mContributorListType, searchCriteria)

        contributorsMemorialsViewModel.memorials!!.observe(this, { memorials ->
            if (memorials!!.size == 0) {
                noResultsContainer.visibility = View.VISIBLE
                memorialsListView.visibility = View.GONE
            } else {
                memorialsListView.visibility = View.VISIBLE
                noResultsContainer.visibility = View.GONE
            }
            mMemorialPagingAdapter.submitList(memorials)

            // Restore the list position handed over in the arguments
            val savedState = requireArguments().getParcelable<Parcelable>("state")
            if (savedState != null) {
                memorialsListView.layoutManager!!.onRestoreInstanceState(savedState)
                // Removing the state means the saved position is applied only to the first list
                // delivered.
                requireArguments().remove("state")
            }
        })

        contributorsMemorialsViewModel.memorialDataSource!!.networkState.observe(this, { networkState ->
            when (networkState) {
                // The dialog shows only when no text search is active.
                LoadState.FirstLoad, LoadState.Loading -> if (!searchActive) {
                    dialog.show()
                }
                // TooManyResults ends loading the same way as Loaded.
                LoadState.Loaded, LoadState.TooManyResults -> {
                    errorContainer.visibility = View.GONE
                    dialog.dismiss()
                }
                LoadState.FirstFailed, LoadState.Failed -> {
                    errorContainer.visibility = View.VISIBLE
                    dialog.dismiss()
                    // Retry reloads with the current searchCriteria.
                    retryButton.setOnClickListener { loadFirstPage() }
                }
            }
        })
    }

    override fun setupListeners(view: View) {
        // Used as an expression with no else branch, so every ContributionType value needs its own
        // case.
        val countText = when (mContributorListType) {
            ContributionType.MemorialsAdded -> resources.getQuantityString(R.plurals.memorials_added, mApproxCount, mApproxCount)
            ContributionType.MemorialsManaged -> resources.getQuantityString(R.plurals.memorials_managed, mApproxCount, mApproxCount)
            ContributionType.PhotosAdded -> resources.getQuantityString(R.plurals.photos_added, mApproxCount, mApproxCount)
            ContributionType.PhotoRequests -> resources.getQuantityString(R.plurals.photo_requests, mApproxCount, mApproxCount)
            ContributionType.VolunteerPhotosTaken -> resources.getQuantityString(R.plurals.volunteer_photos_taken, mApproxCount, mApproxCount)
            ContributionType.Sponsorships -> resources.getQuantityString(R.plurals.approx_sponsorships, mApproxCount, mApproxCount)
        }
        setActionBarTitle(countText)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        analyticsDriver.startFragment(ContributorsMemorialsListFragment::class.java.simpleName)
    }

    override fun onDetach() {
        super.onDetach()
        analyticsDriver.endFragment(ContributorsMemorialsListFragment::class.java.simpleName)
    }

    override fun clearViewState() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
