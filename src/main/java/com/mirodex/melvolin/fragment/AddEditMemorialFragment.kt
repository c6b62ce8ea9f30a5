/*
 * Runs the screen for adding a new memorial to a cemetery or editing an existing one, chosen by
 * whether a "memorialDetails" parcel is in the arguments. onCreateView reads the arguments, builds
 * the name spinners, location views and date fields, and wires the date fields to an
 * EditDateFragment dialog whose results come back through the activity-scoped EditDateViewModel.
 * In edit mode, onViewCreated then fills every field from the stored details. Picked dates live in
 * mBirthDateModel and mDeathDateModel and, when no view exists, in the arguments bundle until
 * onResume shows them. Choosing create or save in the options menu collects the form, rejects
 * future dates, and sends one request through memorialService with a MemorialSubmitCallback.
 */
package com.mirodex.melvolin.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.mirodex.melvolin.R
import app.ui.listeners.MemorialSubmitCallback
import com.mirodex.melvolin.model.City
import com.mirodex.melvolin.model.Country
import com.mirodex.melvolin.model.County
import com.mirodex.melvolin.model.EditDate
import com.mirodex.melvolin.model.MemorialDetails
import com.mirodex.melvolin.model.State
import com.mirodex.melvolin.model.UntranscribedImage
import com.mirodex.melvolin.model.frontend.Cemetery
import app.support.ClickGuard
import app.support.DateFormatter
import app.support.UiUtils
import com.mirodex.melvolin.view.EmbeddedGallery
import app.dialog.IndeterminateDialog
import com.mirodex.melvolin.view.ClearableEditText
import com.mirodex.melvolin.view.MunicipalitySpinnersView
import app.cemetery.ui.StringItemAdapter
import app.cemetery.ui.UntranscribedImageAdapter
import com.mirodex.melvolin.view.datepicker.DateModel
import app.melvolin.viewmodel.EditDateViewModel
import app.melvolin.viewmodel.StatusViewModel
import app.viewmodel.event.Event
import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject


import androidx.navigation.Navigation
import dagger.android.support.AndroidSupportInjection

/**
 * Uses analyticsDriver, supportService, memorialService and userManager without declaring them
 * here.
 */
class AddEditMemorialFragment : BaseFragment() {

    /**
     * True when a memorialDetails argument was found. It is set in onCreateView before
     * setHasOptionsMenu(true), so onCreateOptionsMenu and onOptionsItemSelected see the final
     * value.
     */
    var isEditMode = false

    /**
     * The memorial being edited, read from the arguments and null in add mode; every !! on it in
     * this class sits behind an isEditMode check.
     */
    var memorialDetails: MemorialDetails? = null

    /**
     * Id of the cemetery that holds the memorial.
     */
    var cemeteryId: Int? = null

    /**
     * Made visible and given an adapter only when the screen is opened with fromTranscribe.
     */
    lateinit var photoViewPager: EmbeddedGallery

    /**
     * Localized label for the first entry of both name spinners; a selected item equal to it is
     * sent as an empty prefix or suffix. It must be set before the spinner lists are built.
     */
    lateinit var NONE: String

    /**
     * Current birth and death dates: taken from memorialDetails in edit mode and DateModel.EMPTY
     * in add mode, then replaced by each EditDate event of the matching type.
     */
    private lateinit var mBirthDateModel: DateModel
    private lateinit var mDeathDateModel: DateModel

    /**
     * Country, state, county and city pickers for each place; their id strings are sent on submit,
     * and setLocation fills them in edit mode.
     */
    private lateinit var birthFields: MunicipalitySpinnersView
    private lateinit var deathFields: MunicipalitySpinnersView

    /**
     * Both spinner lists put NONE at index 0, followed by the resource array, so a stored value's
     * adapter index counts NONE as the first position.
     */
    private lateinit var prefixSpinner: Spinner
    private lateinit var suffixSpinner: Spinner

    /**
     * Used only to get StatusViewModel on the transcription path.
     */
    @Inject
    lateinit var mFgViewModelProviderFactory: ViewModelProvider.Factory

    /**
     * Used on submit to reject birth or death dates in the future.
     */
    @Inject
    lateinit var mDateUtil: DateFormatter

    /**
     * Initialized only when fromTranscribe is true; statusViewModelOrNull checks isInitialized
     * before reading it.
     */
    private lateinit var statusViewModel: StatusViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs before onCreateView reads the @Inject fields. The analytics start is
        // paired with the end call in onDetach, and both are keyed by the class's simple name.
        AndroidSupportInjection.inject(this)
        analyticsDriver.startFragment(AddEditMemorialFragment::class.java.simpleName)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu changes based on whether we're editing or creating
        if (isEditMode) {
            inflater.inflate(R.menu.add_edit_memorial_alt, menu)
        } else {
            inflater.inflate(R.menu.add_edit_memorial, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_add_edit_memorial, null, false)

        // Get "none" string for spinners.
        NONE = this.getString(R.string.selection_none)

        // Scoped to the activity rather than to this fragment, so it is the same instance that any
        // other fragment of this activity gets for EditDateViewModel, which is how an EditDate can
        // arrive from outside this fragment.
        val editDateVM = ViewModelProvider(requireActivity()).get(EditDateViewModel::class.java)
        // Observed with the view's lifecycle, so the observer is dropped when the view is
        // destroyed and added again for each new view. LiveData hands its latest value to the new
        // observer, and the consumed check below skips an event already marked taken.
        editDateVM.editDate.observe(this.viewLifecycleOwner, object : Observer<Any> {
            override fun onChanged(event: Any) {
                val editDateEvent = event as Event<*>

                if (!editDateEvent.consumed) {
                    // Type 1 is the birth date and type 2 the death date, matching the dateType
                    // that showEditDate passes; any other type is ignored.
                    val editDate = editDateEvent.take()!! as EditDate

                    // Without a view the date is kept in the arguments until onResume shows it.
                    if (editDate.type == 1) {
                        this@AddEditMemorialFragment.mBirthDateModel = editDate.date

                        val dateEdit = if (view == null)
                            null
                        else
                            requireView().findViewById<TextView>(R.id.add_memorial_birth_date)
                        if (dateEdit == null)
                            requireArguments().putParcelable("tempBirthDateModel", mBirthDateModel)
                        else
                            dateEdit.text = mBirthDateModel.toString()
                    } else if (editDate.type == 2) {
                        this@AddEditMemorialFragment.mDeathDateModel = editDate.date

                        val dateEdit = if (view == null)
                            null
                        else
                            requireView().findViewById<TextView>(R.id.add_memorial_death_date)
                        if (dateEdit == null)
                            requireArguments().putParcelable("tempDeathDateModel", mDeathDateModel)
                        else
                            dateEdit.text = mDeathDateModel.toString()
                    }
                }
            }
        })
        photoViewPager = rootView.findViewById(R.id.image_viewer_pager)

        // In add mode this parcel must be present, since its cemeteryId is read with !! below.
        val cemetery = requireArguments().getParcelable<Cemetery>("cemetery")
        memorialDetails = requireArguments().getParcelable("memorialDetails")

        // On the transcription path the gallery shows the photos passed in the arguments. The
        // array must be present and hold only UntranscribedImage items, or the !! and the cast
        // throw.
        if (requireArguments().getBoolean("fromTranscribe")) {
            statusViewModel = ViewModelProvider(requireActivity(), mFgViewModelProviderFactory).get(StatusViewModel::class.java)
            photoViewPager.visibility = View.VISIBLE
            val adapter = UntranscribedImageAdapter(
                    requireArguments().getParcelableArray("untranscribedPhotos")!!.map { it as UntranscribedImage })
            photoViewPager.seeMoreGroup.visibility = View.GONE
            photoViewPager.adapter = adapter
        }

        // Edit mode is decided only by the memorialDetails argument, so the cemetery argument is
        // needed only in add mode.
        this.isEditMode = this.memorialDetails != null
        this.cemeteryId = if (this.isEditMode) this.memorialDetails!!.cemeteryId else cemetery!!.cemeteryId

        val title = if (this.isEditMode) R.string.edit_memorial_title else R.string.add_memorial_title
        setActionBarTitle(resources.getString(title))

        this.mBirthDateModel = if (this.isEditMode) memorialDetails!!.birthDateModel else DateModel.EMPTY
        this.mDeathDateModel = if (this.isEditMode) memorialDetails!!.deathDateModel else DateModel.EMPTY

        val birthDateEdit = rootView.findViewById<TextView>(R.id.add_memorial_birth_date)
        this.birthFields = rootView.findViewById(R.id.add_memorial_birth_municipality_fields)
        // Both location views are initialized with supportService here, before onViewCreated calls
        // setLocation on them.
        this.birthFields.initialize(this.supportService)

        val deathDateEdit = rootView.findViewById<TextView>(R.id.add_memorial_death_date)
        this.deathFields = rootView.findViewById(R.id.add_memorial_death_municipality_fields)
        this.deathFields.initialize(this.supportService)

        prefixSpinner = rootView.findViewById(R.id.add_memorial_name_prefix)
        val prefixStrings = ArrayList<String>()
        prefixStrings.add(NONE)
        prefixStrings.addAll(resources.getStringArray(R.array.name_prefixes))
        prefixSpinner.adapter = StringItemAdapter(prefixStrings)

        suffixSpinner = rootView.findViewById(R.id.add_memorial_name_suffix)
        val suffixStrings = ArrayList<String>()
        suffixStrings.add(NONE)
        suffixStrings.addAll(resources.getStringArray(R.array.name_suffixes))
        suffixSpinner.adapter = StringItemAdapter(suffixStrings)

        // The dialog is given the current model, which is the last date chosen or DateModel.EMPTY
        // if none was chosen yet.
        birthDateEdit.setOnClickListener(object : ClickGuard.SingleClickListener() {
            override fun onSafeClick(v: View) {
                showEditDate(this@AddEditMemorialFragment,
                        mBirthDateModel,
                        resources.getString(R.string.edit_date_birth_title), 1)
            }
        })

        deathDateEdit.setOnClickListener(object : ClickGuard.SingleClickListener() {
            override fun onSafeClick(v: View) {
                showEditDate(this@AddEditMemorialFragment,
                        mDeathDateModel,
                        resources.getString(R.string.edit_date_death_title), 2)
            }
        })

        // By this point isEditMode is set, so the menu inflated later matches the mode.
        setHasOptionsMenu(true)
        return rootView
    }

    /**
     * Opens EditDateFragment as a dialog on the activity's fragment manager, tagged with its class
     * name. It passes the date, the title and the type (1 birth, 2 death) in the dialog's
     * arguments. At both call sites f is this fragment.
     */
    private fun showEditDate(f: AddEditMemorialFragment, model: DateModel, title: String, dateType: Int) {
        val currentActivity = f.requireActivity()
        val fragManager = currentActivity.supportFragmentManager

        val ed = EditDateFragment()
        val edArgs = Bundle()

        edArgs.putParcelable("dateToEdit", model)
        edArgs.putString("title", title)
        edArgs.putInt("type", dateType)

        ed.setArguments(edArgs)
        ed.show(fragManager, EditDateFragment::class.java.simpleName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        analyticsDriver.endFragment(AddEditMemorialFragment::class.java.simpleName)
    }

    /**
     * Create and save share one path and both return true, including when a future date stops the
     * submit; other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_create, R.id.action_save -> {
                val prefixHolder = requireView().findViewById<Spinner>(R.id.add_memorial_name_prefix)
                // Example: leaving the prefix at NONE sends "" as the prefix, while any other
                // choice sends its text.
                val prefix = if (prefixHolder.selectedItem == NONE) "" else prefixHolder.selectedItem.toString()
                val firstName = requireView().findViewById<ClearableEditText>(R.id.add_memorial_first_name)
                val firstNameValue = firstName.text
                val middleName = requireView().findViewById<ClearableEditText>(R.id.add_memorial_middle_name)
                val middleNameValue = middleName.text
                val lastName = requireView().findViewById<ClearableEditText>(R.id.add_memorial_last_name)
                val lastNameValue = lastName.text
                val nickName = requireView().findViewById<ClearableEditText>(R.id.add_memorial_nick_name)
                val nickNameValue = nickName.text
                val suffixHolder = requireView().findViewById<Spinner>(R.id.add_memorial_name_suffix)
                val suffix = if (suffixHolder.selectedItem == NONE) "" else suffixHolder.selectedItem.toString()
                val maidenNameView = requireView().findViewById<ClearableEditText>(R.id.add_memorial_maiden_name)
                val maidenName = maidenNameView.text
                val publicNoteEdit = requireView().findViewById<EditText>(R.id.add_memorial_note)
                val publicNote = publicNoteEdit.text.toString()
                val bioEdit = requireView().findViewById<EditText>(R.id.add_memorial_bio)
                val biography = bioEdit.text.toString()
                val longPlot = requireView().findViewById<ClearableEditText>(R.id.add_memorial_plot).text
                val markerTranscription = requireView().findViewById<EditText>(R.id.add_memorial_inscription).text.toString()

                // Dates in the future are weird.
                if (mBirthDateModel != DateModel.EMPTY && mDateUtil.isFuture(mBirthDateModel)) {
                    Snackbar.make(requireView(), R.string.birth_date_in_future, Snackbar.LENGTH_LONG).show()
                    return true
                }

                // The birth check runs first, so when both dates are in the future only the birth
                // message shows. An EMPTY date skips its check.
                if (mDeathDateModel != DateModel.EMPTY && mDateUtil.isFuture(mDeathDateModel)) {
                    Snackbar.make(requireView(), R.string.death_date_in_future, Snackbar.LENGTH_LONG).show()
                    return true
                }

                // The progress dialog is shown before the request and handed to
                // MemorialSubmitCallback along with the field values.
                val dialog = IndeterminateDialog(requireContext(), R.string.add_memorial_progress)
                dialog.show()

                // memorialId is null in add mode; the action name "addMemorial" or "editMemorial"
                // and the type label "Creation" or "Edit" also follow isEditMode.
                val memorialId = if (isEditMode) memorialDetails!!.memorialId else null
                val type = if (isEditMode) "Edit" else "Creation"

                // The request sends each date as day, month and full year, and each place as the
                // id strings from its location view. It needs a current user, read twice with !!,
                // for the contributor id and the token.
                memorialService.addEditMemorial(
                            if (isEditMode) "editMemorial" else "addMemorial",
                            memorialId, cemeteryId, prefix, firstNameValue, middleNameValue, lastNameValue,
                            nickNameValue, suffix, maidenName, mBirthDateModel?.day ?: 0, mBirthDateModel?.month ?: 0,
                            mBirthDateModel?.fullYear ?: 0, birthFields.countryIdString, birthFields.stateIdString, birthFields.countyIdString,
                            birthFields.cityIdString, mDeathDateModel?.day ?: 0, mDeathDateModel?.month ?: 0, mDeathDateModel.fullYear,
                            deathFields.countryIdString, deathFields.stateIdString, deathFields.countyIdString,
                            deathFields.cityIdString, publicNote, biography, longPlot, markerTranscription,
                            false, userManager.currentUser()!!.contributorId, userManager.currentUser()!!.tokenOrBlank)
                        .enqueue(MemorialSubmitCallback(
                            this, dialog, prefix, firstNameValue, middleNameValue, lastNameValue,
                            nickNameValue, suffix, maidenName, publicNote, biography, longPlot, markerTranscription, type, resources))

            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onResume() {
        super.onResume()

        // Users who are not authenticated are sent to sign-in before the pending dates are read,
        // so those dates stay in the arguments for a later resume.
        if (!userManager.currentUser()!!.isAuthenticated) {
            Navigation.findNavController(requireView()).navigate(R.id.action_global_signInFragment, null, null)
            return
        }
        // Each pending date is removed from the arguments only after it is written to its field,
        // so it is shown once. A date that arrives while the view exists is written by the
        // observer directly and never stored here.
        val tempBirthDateModel = requireArguments().getParcelable<DateModel>("tempBirthDateModel")

        val dateEdit = if (view == null) null else requireView().findViewById<TextView>(R.id.add_memorial_birth_date)
        if (tempBirthDateModel != null && dateEdit != null) {
            dateEdit.text = tempBirthDateModel.toString()
            requireArguments().remove("tempBirthDateModel")
        }
        val tempDeathDateModel = requireArguments().getParcelable<DateModel>("tempDeathDateModel")
        val dateEdit2 = if (view == null) null else requireView().findViewById<TextView>(R.id.add_memorial_death_date)
        if (tempDeathDateModel != null && dateEdit2 != null) {
            dateEdit2.text = tempDeathDateModel.toString()
            requireArguments().remove("tempDeathDateModel")
        }
    }

    override fun onStop() {
        // Runs before super.onStop, so the keyboard is hidden each time the screen stops.
        UiUtils.hideKeyboard(activity)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view look-ups below need the fragment's view, so prefilling waits
        // until the view exists instead of running in onCreateView.
        if (this.isEditMode) {
            // Add mode leaves every field as the layout and onCreateView set it.
            val deets = this.memorialDetails!!

            // indexOf searches the list that starts with NONE, so the result is the spinner
            // position of the stored prefix.
            val namePrefixIdx = (prefixSpinner.adapter as StringItemAdapter).items.indexOf(deets.prefix)
            prefixSpinner.setSelection(namePrefixIdx)
            val first = requireView().findViewById<ClearableEditText>(R.id.add_memorial_first_name)
            first.setText(deets.firstName)
            val middle = requireView().findViewById<ClearableEditText>(R.id.add_memorial_middle_name)
            middle.setText(deets.middleName)
            val last = requireView().findViewById<ClearableEditText>(R.id.add_memorial_last_name)
            last.setText(deets.lastName)
            val nick = requireView().findViewById<ClearableEditText>(R.id.add_memorial_nick_name)
            nick.setText(deets.nickName)
            val nameSuffixIdx = (suffixSpinner.adapter as StringItemAdapter).items.indexOf(deets.suffix)
            suffixSpinner.setSelection(nameSuffixIdx)
            val maidenName = requireView().findViewById<ClearableEditText>(R.id.add_memorial_maiden_name)
            maidenName.setText(deets.maidenName)

            // Adjust the birth and death date fields if possible.
            val birthDate = requireView().findViewById<TextView>(R.id.add_memorial_birth_date)
            // A null birthDateModel shows an empty field; otherwise the model's toString is shown,
            // the same text the date observer writes.
            var dateText = deets.birthDateModel?.toString() ?: ""
            birthDate.setText(dateText)

            // A blank id becomes id -1 with the stored name. A non-blank id must parse as an Int,
            // or toInt throws NumberFormatException. Example: birthCountryId "" gives Country(-1,
            // birthCountryName, "").
            var country = if (deets.birthCountryId.isBlank()) Country(-1, deets.birthCountryName, "") else  Country(deets.birthCountryId.toInt(), deets.birthCountryName, deets.birthCountryAbbrev)
            var state   = if (deets.birthStateId.isBlank()) State(-1, deets.birthStateName, "") else State(deets.birthStateId.toInt(), deets.birthStateName, deets.birthStateName)
            // For counties, 0 rather than a blank string marks an unknown id, which is mapped to
            // -1. The city never carries an id, only its name or an empty name.
            var county  = if (deets.birthCountyId == 0) County(-1, deets.birthCountyName) else County(deets.birthCountyId, deets.birthCountyName)
            var city    = if (deets.birthCityName.isBlank()) City(-1, "") else City(-1, deets.birthCityName)
            birthFields.setLocation(country, state, county, city)

            // Adjust the death date if possible.
            val deathDate = requireView().findViewById<TextView>(R.id.add_memorial_death_date)
            dateText = deets.deathDateModel?.toString() ?: ""
            deathDate.setText(dateText)

            // The death place uses the same mapping as the birth place above.
            country = if (deets.deathCountryId.isBlank()) Country(-1, deets.deathCountryName, "") else Country(deets.deathCountryId.toInt(), deets.deathCountryName, deets.deathCountryAbbrev)
            state   = if (deets.deathStateId.isBlank()) State(-1, deets.deathStateName, "") else State(deets.deathStateId.toInt(), deets.deathStateName, deets.deathStateName)
            county  = if (deets.deathCountyId == 0) County(-1, deets.deathCountyName) else County(deets.deathCountyId, deets.deathCountyName)
            city    = if (deets.deathCityName.isBlank()) City(-1, "") else City(-1, deets.deathCityName)
            deathFields.setLocation(country, state, county, city)

            // Public note.
            val publicNote = requireView().findViewById<EditText>(R.id.add_memorial_note)
            publicNote.setText(deets.publicNote)

            // Biography note.
            val bio = requireView().findViewById<EditText>(R.id.add_memorial_bio)
            bio.setText(deets.biography)

            // Long plot.
            val longText = requireView().findViewById<ClearableEditText>(R.id.add_memorial_plot)
            longText.setText(deets.longPlot)

            // Marker text.
            val markerText = requireView().findViewById<EditText>(R.id.add_memorial_inscription)
            markerText.setText(deets.markerTranscription)
        }
    }

    // Read by MemorialSubmitCallback when the server reports a possible duplicate.
    val birthDate: DateModel get() = mBirthDateModel
    val deathDate: DateModel get() = mDeathDateModel
    val birthPlace: MunicipalitySpinnersView get() = birthFields
    val deathPlace: MunicipalitySpinnersView get() = deathFields

    /** The status view model, set only when the screen was opened from a transcription. */
    val statusViewModelOrNull: StatusViewModel? get() = if (this::statusViewModel.isInitialized) statusViewModel else null
}
