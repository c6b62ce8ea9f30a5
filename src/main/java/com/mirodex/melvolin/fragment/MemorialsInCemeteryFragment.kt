/*
 * Shows a paged list of memorials for one cemetery taken from the fragment arguments, narrowed by
 * a row of photo filters, a last-name search box and an advanced search dialog whose result
 * arrives either through an activity-scoped view model or through onActivityResult. Every search
 * path stores a MemorialInCemeterySearchCriteria in searchCriteria and calls loadMemorials.
 * loadMemorials passes it to MemorialSearchViewModel and observes both the paged list and the data
 * source's load state, which drive the loading dialog, top progress bar, error panel and a
 * too-many-results snackbar. The scroll position is parked in the arguments bundle on pause and
 * restored on the next list delivery. The last-name listener is detached while the box is filled
 * by code and attached again afterwards, so filling it does not start a second search.
 */
package com.mirodex.melvolin.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirodex.melvolin.R
import com.mirodex.melvolin.model.AdvancedSearchCriteria
import com.mirodex.melvolin.model.MemorialDetails
import com.mirodex.melvolin.model.MemorialInCemeterySearchCriteria
import com.mirodex.melvolin.model.frontend.Cemetery
import com.mirodex.melvolin.view.ClearableEditText
import com.google.android.material.snackbar.Snackbar
import app.dialog.IndeterminateDialog
import app.cemetery.ui.MemorialPagingAdapter
import app.datasource.LoadState
import app.callbacks.MemorialDetailsListener
import app.support.ClickGuard
import app.melvolin.viewmodel.AdvancedSearchViewModel
import app.melvolin.viewmodel.MemorialSearchViewModel
import app.viewmodel.event.Event
import dagger.android.support.AndroidSupportInjection

class MemorialsInCemeteryFragment : BaseFragment(), MemorialDetailsListener {

    /**
     * Built in onCreateView from the factory; it must exist before loadMemorials runs.
     */
    lateinit var mMemorialsInCemeteryViewModel: MemorialSearchViewModel
    /**
     * Must be assigned before onCreateView, which reads it to build the view model.
     */
    lateinit var mFgViewModelProviderFactory: ViewModelProvider.Factory
    var lastNameQuery:String? = null

    lateinit var mCemetery: Cemetery
    private lateinit var memorialsListView: RecyclerView
    private lateinit var dialog: IndeterminateDialog
    var memorialsAdapter: MemorialPagingAdapter? = null
    lateinit var errorContainer:View
    lateinit var errorRetryButton:Button
    private lateinit var noResultsContainer:View
    /**
     * Null until the first loadMemorials fills in a default; every name search or filter click
     * replaces it.
     */
    var searchCriteria:MemorialInCemeterySearchCriteria? = null
    /**
     * Created after the first loadMemorials call; the search paths dereference it with !!, so they
     * rely on it existing by the time the user can act.
     */
    var filterController:FilterController? = null
    lateinit var pbTop:ProgressBar
    /**
     * Initial filter value from the "Filter" argument; null selects the first filter view.
     */
    var filter: String? = null
    /**
     * Kept so a later Loaded state can dismiss the indefinite too-many-results message.
     */
    var snackbar:Snackbar? = null
    /**
     * True after any name search, so the blocking dialog stays hidden on FirstLoad; a filter click
     * sets it back to false.
     */
    var suppressDialog = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, ahead of onCreateView, which reads mFgViewModelProviderFactory.
        AndroidSupportInjection.inject(this)
        analyticsDriver.startFragment(MemorialsInCemeteryFragment::class.java.simpleName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val fragmentView: View = inflater.inflate(R.layout.fragment_memorials_in_cemetery, container, false)

        val factory = mFgViewModelProviderFactory
        // Scoped to this fragment, so the view model is not shared with other screens.
        mMemorialsInCemeteryViewModel = ViewModelProvider(this, factory).get(MemorialSearchViewModel::class.java)

        // The "Cemetery" argument is required; a missing value throws here.
        mCemetery = requireArguments().getParcelable("Cemetery")!!
        setActionBarTitle(mCemetery.cemeteryName)
        filter = requireArguments().getString("Filter")

        analyticsDriver.logBreadcrumb("Memorials In Cemetery: Cemetery ID -> " + mCemetery.cemeteryId + "  Cemetery Name: -> " + mCemetery.cemeteryName, null)

        memorialsListView = fragmentView.findViewById(R.id.memorial_list)
        memorialsListView.addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))
        memorialsListView.layoutManager = LinearLayoutManager(activity)

        noResultsContainer = fragmentView.findViewById(R.id.memorial_list_no_results_container)
        errorContainer = fragmentView.findViewById(R.id.error_container)
        errorContainer.visibility = View.GONE
        errorRetryButton = fragmentView.findViewById<Button>(R.id.error_retry)

        pbTop = fragmentView.findViewById<ProgressBar>(R.id.pbTop)
        pbTop.isIndeterminate = true
        pbTop.visibility = View.GONE

        // Passing this fragment as the listener routes row opens to onMemorialDetailsOpened and so
        // to navigateToMemorial.
        val adapter = MemorialPagingAdapter(requireActivity(), false, this@MemorialsInCemeteryFragment)
        memorialsAdapter = adapter
        adapter.selectable = true
        memorialsListView.adapter = adapter
        // Runs before FilterController exists; the first load only needs mCemetery and filter.
        loadMemorials()

        val filters = listOf<CheckedTextView>(
            fragmentView.findViewById<View>(R.id.memorial_filter_all) as CheckedTextView,
            fragmentView.findViewById<View>(R.id.memorial_filter_photos) as CheckedTextView,
            fragmentView.findViewById<View>(R.id.memorial_filter_no_photos) as CheckedTextView,
            fragmentView.findViewById<View>(R.id.memorial_filter_photo_requests) as CheckedTextView
        )
        // Index-aligned with filters: the first view (all) maps to null, and so on down the list.
        val filterValues = listOf<String?>(null, "photos", "nophotos", "photorequests")
        filterController = FilterController(filters, filterValues, filter)

        fragmentView.findViewById<View>(R.id.memorial_list_search_advanced).setOnClickListener(object:
            ClickGuard.SingleClickListener() {
            override fun onSafeClick(view: View) {
                val dialog = AdvancedCemeteryMemorialSearchFragment()
                dialog.show(requireActivity().supportFragmentManager, AdvancedCemeteryMemorialSearchFragment::class.java
                    .simpleName)
            }
        })

        // Activity-scoped, so the advanced search dialog can post its criteria here; observing
        // with viewLifecycleOwner stops delivery when the view is destroyed.
        ViewModelProvider(requireActivity()).get(AdvancedSearchViewModel::class.java).advancedSearchCriteria.observe(viewLifecycleOwner, object:
            Observer<Event<AdvancedSearchCriteria?>> {

            override fun onChanged(eventAdvancedSearchCriteria: Event<AdvancedSearchCriteria?>) {
                // Skips events already handled, so the same criteria are not searched again when
                // an observer attaches later.
                if (!eventAdvancedSearchCriteria.consumed) {
                    eventAdvancedSearchCriteria.take()!!
                        .let { it ->
                            val lastName = it.lastName
                            val firstName = it.firstName
                            val middleName = it.middleName
                            val birthYear = it.birthYear
                            val birthYearFilter = it.birthYearFilter
                            val deathYear = it.deathYear
                            val deathYearFilter = it.deathYearFilter

                            // Uses the currently checked filter; a criteria object without a last
                            // name throws on lastName!!.
                            searchMemorials(filterController!!.selectedValue, lastName!!,  firstName, middleName,
                                birthYear, birthYearFilter, deathYear, deathYearFilter)
                            val lnt = requireView().findViewById<View>(R.id.memorial_list_search_last_name) as ClearableEditText
                            // Detach the listener so writing the text does not start a plain
                            // last-name search over the advanced one.
                            lnt.afterTextChangedListener = null
                            lnt.setText(lastName)
                            lastNameQuery = lastName
                            // Attach the text listener again now that the box holds the new text.
                            runOnUiThreadAndWait(Runnable { setupSearchListener() })

                        }
                }
            }
        })
        // Safe to create after loadMemorials registered its observers, because LiveData only
        // delivers once the view lifecycle is started, after this method returns.
        dialog = IndeterminateDialog(requireActivity(), R.string.message_loading)

        return fragmentView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 with result code 2 carries the search fields as string extras; other
        // request codes go to the base class.
        if (requestCode == 1) {
            if (resultCode == 2 && view != null) {
                val lastName = data!!.getStringExtra("lastName")
                val firstName = data.getStringExtra("firstName")
                val middleName = data.getStringExtra("middleName")
                val birthYear = data.getStringExtra("birthYear")
                val birthYearFilter = data.getStringExtra("birthYearFilter")
                val deathYear = data.getStringExtra("deathYear")
                val deathYearFilter = data.getStringExtra("deathYearFilter")
                // A search runs only when a last name came back; other fields may be null.
                if (lastName != null) {
                    searchMemorials(filterController!!.selectedValue, lastName, firstName, middleName,
                        birthYear, birthYearFilter, deathYear, deathYearFilter)
                    val lnt = requireView().findViewById<View>(R.id.memorial_list_search_last_name) as ClearableEditText
                    // detach the listener so setting the text does not start another search
                    lnt.afterTextChangedListener = null
                    lnt.setText(lastName)
                    runOnUiThreadAndWait(Runnable { setupSearchListener() })
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDetach() {
        super.onDetach()
        analyticsDriver.endFragment(MemorialsInCemeteryFragment::class.java.simpleName)
    }

    override fun onPause() {
        super.onPause()
        // Stored in the arguments bundle, which stays with the fragment; loadMemorials restores it
        // on the next list delivery and then removes it.
        requireArguments().putParcelable("state", memorialsListView.layoutManager!!.onSaveInstanceState())
    }

    override fun onResume() {
        super.onResume()
        memorialsListView.invalidate()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Attached only after the framework restored view state, so restoring the box's saved text
        // does not fire a search.
        setupSearchListener()
    }

    override fun onMemorialDetailsClosed(memorial: MemorialDetails) {
        // do nothing
    }

    override fun onMemorialDetailsOpened(memorial: MemorialDetails) {
        navigateToMemorial(memorial)
    }

    override fun clearViewState() {
    }

    override fun isEnabled(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Passes searchCriteria to the view model's search and observes the returned list and the data
     * source factory's network state; every search path and the retry button come through here.
     */
    fun loadMemorials() {
        if (searchCriteria == null) {
            // Default criteria for the first load: the cemetery, the initial filter, and empty
            // strings for every name and year field.
            searchCriteria = MemorialInCemeterySearchCriteria(mCemetery.cemeteryId, mCemetery.cemeteryName, filter, "", "","", "", "","","")
        }
        mMemorialsInCemeteryViewModel.search(searchCriteria!!)
            .observe(viewLifecycleOwner, Observer { pagedList ->
                if (pagedList!!.size == 0) {
                    noResultsContainer.visibility = View.VISIBLE
                    memorialsListView.visibility = View.GONE
                } else {
                    memorialsListView.visibility = View.VISIBLE
                    noResultsContainer.visibility = View.GONE
                }

                memorialsAdapter?.submitList(pagedList)
                // restore the scroll position saved in onPause
                val state = requireArguments().getParcelable<Parcelable>("state")
                // Removed after use so later list deliveries, such as further pages, do not jump
                // back to the old position.
                if (null != state) {
                    memorialsListView.layoutManager!!.onRestoreInstanceState(state)
                    requireArguments().remove("state")
                }
            })

        // Read after search and asserted non-null, so search must have set up the data source
        // factory.
        mMemorialsInCemeteryViewModel.dataSourceFactory!!.networkState.observe(viewLifecycleOwner, object :
            Observer<LoadState> {
            override fun onChanged(loadState: LoadState?) {
                loadState?.let {
                    when(it) {
                        // Only the first load of a search may show the modal dialog; later pages
                        // use the thin top bar.
                        LoadState.FirstLoad -> {
                            if (!suppressDialog) {
                                dialog.show()
                            }
                        }
                        LoadState.Loading -> pbTop.visibility = View.VISIBLE
                        LoadState.Loaded -> {
                            pbTop.visibility = View.GONE
                            errorContainer.visibility = View.GONE
                            dialog.dismiss()
                            // A finished load also clears any too-many-results message left from
                            // an earlier search.
                            snackbar?.let {
                                if (it.isShown) {
                                    snackbar?.dismiss()
                                }
                            }
                         }
                        LoadState.FirstFailed, LoadState.Failed -> {
                            errorContainer.visibility = View.VISIBLE
                            dialog.dismiss()
                            // Retry repeats the load with the same searchCriteria.
                            errorRetryButton.setOnClickListener { loadMemorials() }
                        }
                        LoadState.TooManyResults -> {
                            dialog.dismiss()
                            // Indefinite, so it stays until the user taps OK or a later load
                            // completes.
                            snackbar = Snackbar
                                .make(requireView(), getString(R.string.too_many_memorials_in_cemetery), Snackbar.LENGTH_INDEFINITE)
                                .setAction(R.string.action_ok) { }
                            snackbar?.show()
                        }
                        else -> {}
                    }
                }
            }
        })
    }

    /**
     * Replaces searchCriteria with every given field and keeps the blocking dialog hidden for this
     * search.
     */
    fun searchMemorials(filter:String?, lastName:String?, firstName:String?, middleName:String?,
                                     birthYear:String?, birthYearFilter:String?,
                                     deathYear:String?, deathYearFilter:String?) {
        analyticsDriver.logInfo("filter", mapOf("filter" to (filter ?: ""), "lastName" to lastName))
        searchCriteria = MemorialInCemeterySearchCriteria(mCemetery.cemeteryId, mCemetery.cemeteryName, filter, lastName, firstName, middleName,
            birthYear, birthYearFilter, deathYear, deathYearFilter)
        suppressDialog = true
        loadMemorials()
    }

    private fun setupSearchListener() {
        val fragmentView = view
        if (null != fragmentView) {
            val memorialListSearchLastName =
                fragmentView.findViewById<View>(R.id.memorial_list_search_last_name) as ClearableEditText

            memorialListSearchLastName.afterTextChangedListener = (object : ClearableEditText.OnTextChangedListener {
                override fun onTextChanged(newText: String) {
                    lastNameQuery = newText
                    // Typing searches by last name only; the other name and year fields are
                    // cleared and the current filter is kept.
                    searchMemorials(filterController!!.selectedValue, lastNameQuery, null, null, null, null, null, null)
                }
            })
        }
    }

    /**
     * Keeps the filter views as a single-choice group: selectFilter checks one view and clears the
     * rest, and selectedValue maps the checked view back to its value by index; both lists must be
     * the same length.
     */
    inner class FilterController(private val filterViews: List<CheckedTextView>, private val filterValues: List<String?>, filter: String?) {

        init {
            // A null filter checks the first view; a value not in filterValues leaves every view
            // unchecked, so selectedValue then returns null.
            if (filter == null) {
                selectFilter(filterViews[0])
            } else {
                val index = filterValues.indexOf(filter)
                if (index >= 0) {
                    selectFilter(filterViews[index])
                }
            }
            for (view in filterViews) {
                view.setOnClickListener(object : ClickGuard.SingleClickListener() {
                    override fun onSafeClick(view: View) {
                        this@FilterController.selectFilter(view as CheckedTextView)
                        analyticsDriver.logBreadcrumb("change filter to: " + view.text, null)
                        // The clicked view's position picks its value, e.g. the second view gives
                        // "photos"; the new criteria reset all name and year fields to empty
                        // strings, dropping any name search.
                        val index = filterViews.indexOf(view)
                        val filter = filterValues[index]
                        searchCriteria = MemorialInCemeterySearchCriteria(mCemetery.cemeteryId, mCemetery.cemeteryName
                            ,filter,"","","","","","","")
                        // A filter change is a fresh browse, so the blocking dialog may show again
                        // on its first load.
                        suppressDialog = false
                        loadMemorials()
                    }
                })
            }
        }

        fun selectFilter(filterView: CheckedTextView) {
            for (view in filterViews) {
                // Identity comparison, so exactly the clicked view ends up checked.
                view.isChecked = view === filterView
            }
        }

        /**
         * Returns the value of the first checked view, e.g. "nophotos" when the third is checked;
         * null means either the first filter or none checked.
         */
        val selectedValue: String?
            get() {
                val size = filterViews.size
                for (i in 0 until size) {
                    if (filterViews[i].isChecked) {
                        return filterValues[i]
                    }
                }
                return null
            }
    }
}
