/*
 * Drives the transcription screen through menu actions and the LiveData observers registered in
 * onCreateView. Actions check the form, add people to viewModel.selectedMemorials or start a
 * network call behind a progress dialog. Each observer dismisses that dialog and then finishes,
 * navigates or shows an error. The people list, nextIndex and pickedPlaces are shared state keyed
 * by indexValue, the same key the duplicate screen's id map uses. The form fields are set by the
 * pager adapter, so the form methods work only after the pages exist.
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
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.callbacks.TranscriptionRequestListener
import app.cemetery.ui.TranscriptionRequestAdapter
import app.dialog.IndeterminateDialog
import app.melvolin.viewmodel.DeleteTranscriptionCallback
import app.melvolin.viewmodel.EditDateViewModel
import app.melvolin.viewmodel.FlagTranscriptionCallback
import app.melvolin.viewmodel.IdMapViewModel
import app.melvolin.viewmodel.Result
import app.melvolin.viewmodel.RotateImageCallback
import app.melvolin.viewmodel.TranscriptionViewModel2
import app.support.DateFormatter
import app.support.ServerErrorMapper
import app.ui.ViewUtils
import app.ui.listeners.TranscriptionAdapter
import app.ui.listeners.TranscriptionClickListener
import app.ui.listeners.TranscriptionMode1ClickListener
import app.ui.listeners.TranscriptionMode2ClickListener
import app.ui.listeners.TranscriptionMode3ClickListener
import app.ui.listeners.TranscriptionMode4ClickListener
import app.ui.listeners.TranscriptionTabConfigurator
import com.mirodex.melvolin.R
import com.mirodex.melvolin.model.Untranscribed
import com.mirodex.melvolin.model.dto.RotateRequest
import com.mirodex.melvolin.model.frontend.FlagRequest
import com.mirodex.melvolin.model.frontend.TranscriptionRequestMemorial
import com.mirodex.melvolin.view.ClearableEditText
import com.mirodex.melvolin.view.MunicipalitySpinnersView
import com.mirodex.melvolin.view.datepicker.DateModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.squareup.picasso.Picasso
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Transcribes one headstone photo (argument "mUntranscribed"). The people on the stone are entered
 * on the add-person page of a two-page pager (TranscriptionAdapter stores that page's views in the
 * fields below) and collected in TranscriptionViewModel2, which sends them with the photo. When the
 * server finds similar memorials (status 409) the choice is made on
 * transcriptionDuplicateDisplayFragment, whose record-index-to-memorial-id map comes back through
 * the activity's IdMapViewModel and is sent again without the duplicate check. The photo can also
 * be flagged, rotated, or deleted by its owner.
 */
class TranscriptionFragment : BaseFragment(), TranscriptionRequestListener {

    /**
     * Filled by AndroidSupportInjection in onAttach, before onCreateView builds the view model
     * with it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Used by addPerson to reject birth or death dates in the future.
     */
    @Inject
    lateinit var dateFormatter: DateFormatter

    /**
     * Fragment-scoped, so its people list outlives a recreated view, such as after a trip to the
     * duplicates screen and back.
     */
    lateinit var viewModel: TranscriptionViewModel2
    /**
     * Read from the arguments in onCreateView; rotation, flagging and deletion read its first
     * image and ids afterwards.
     */
    lateinit var untranscribed: Untranscribed
    /**
     * Shows viewModel.selectedMemorials; the memorialsLiveData observer replaces its list and
     * redraws it.
     */
    lateinit var memorialAdapter: TranscriptionRequestAdapter

    lateinit var transcriptionImage: ImageView
    lateinit var tabs: TabLayout
    /**
     * Page 0 holds the form; addPerson and onTranscriptionRequested switch between the pages.
     */
    lateinit var pager: ViewPager2

    // Set by TranscriptionAdapter when it creates the pages.
    lateinit var firstName: ClearableEditText
    lateinit var middleName: ClearableEditText
    lateinit var lastName: ClearableEditText
    lateinit var birthDate: TextView
    lateinit var deathDate: TextView
    lateinit var birthLocation: MunicipalitySpinnersView
    lateinit var deathLocation: MunicipalitySpinnersView
    lateinit var inscriptionEditText: EditText
    lateinit var pendingRecyclerView: RecyclerView

    /**
     * The date behind birthDate's text; it stays EMPTY until picked, and isSet counts a date as
     * unset while its text is blank.
     */
    @JvmField
    var birthDateModel: DateModel = DateModel.EMPTY
    @JvmField
    var deathDateModel: DateModel = DateModel.EMPTY

    /** indexValue of the next person added; the duplicate records point back to it. */
    var nextIndex = 0
    /** The birth and death places picked for each person added, by indexValue, so a correction puts them back. */
    private val pickedPlaces = HashMap<Int, Pair<(MunicipalitySpinnersView) -> Unit, (MunicipalitySpinnersView) -> Unit>>()
    /**
     * Holds the one dialog showing; showProgress dismisses the previous dialog before showing a
     * new one.
     */
    var progressDialog: IndeterminateDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come before onCreateView, which needs viewModelFactory.
        AndroidSupportInjection.inject(this)
        ViewUtils.startFragment(TranscriptionFragment::class.java, "TranscriptionFragment::class.java.simpleName", analyticsDriver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_transcription, null, false)
        // A missing or null "mUntranscribed" argument throws here, because !! rejects null.
        untranscribed = requireArguments().getParcelable<Untranscribed>("mUntranscribed")!!
        // Fragment scope: the people entered survive the trip to the duplicates screen and back.
        viewModel = ViewModelProvider(this, viewModelFactory).get(TranscriptionViewModel2::class.java)
        // The view model sends the people with this photo.
        viewModel.untranscribed = untranscribed
        // Starts past the largest indexValue already in the list, so people added after coming
        // back get fresh indexes; for example, indexValues 0 and 3 with nextIndex 0 give 4.
        // Folding from nextIndex keeps a larger value this instance already held.
        nextIndex = viewModel.selectedMemorials.fold(nextIndex) { acc, m -> maxOf(acc, m.indexValue + 1) }
        setActionBarTitle(untranscribed.cemeteryName)

        transcriptionImage = view.findViewById(R.id.ivTranscriptionImage)
        loadImage()
        // Blank when the photo has no images, since firstOrNull gives null.
        view.findViewById<TextView>(R.id.tvCaption).text = untranscribed.images.firstOrNull()?.publicNote
        // Left turns -90 degrees and right turns 90; both buttons are hidden unless the user owns
        // the photo.
        for (rotation in listOf(R.id.btRotateLeft to -90, R.id.btRotateRight to 90)) {
            view.findViewById<View>(rotation.first).apply {
                visibility = if (untranscribed.isOwner) View.VISIBLE else View.GONE
                setOnClickListener { rotate(rotation.second) }
            }
        }

        // The adapter starts with the view model's list and reports row taps back to this fragment
        // as its TranscriptionRequestListener.
        memorialAdapter = TranscriptionRequestAdapter(requireActivity(), viewModel.selectedMemorials, this)
        pager = view.findViewById(R.id.content_pager)
        pager.adapter = TranscriptionAdapter(this)
        tabs = view.findViewById(R.id.content_pager_tabs)
        TabLayoutMediator(tabs, pager, TranscriptionTabConfigurator(this)).attach()

        // Fires after addPerson sets the value; the adapter's list is replaced as a whole.
        viewModel.memorialsLiveData.observe(viewLifecycleOwner, Observer { memorials ->
            memorialAdapter.memorials = memorials
            memorialAdapter.notifyDataSetChanged()
        })
        // The checks run in order: a failed call, duplicates found, then a 2xx status; any other
        // response shows its description. A null from take() does nothing.
        viewModel.transcriptionResult.observe(viewLifecycleOwner, Observer { event ->
            val result = event.take() ?: return@Observer
            progressDialog?.dismiss()
            val response = result.data
            when {
                !result.success -> showError(result.message)
                response.foundDuplicates() -> {
                    // The duplicates screen shows the photo and matches records to the people sent.
                    val args = Bundle()
                    // The copy falls back to the people sent when the response lists no memorials,
                    // and to this photo alone when it lists no transcriptions or an empty list.
                    args.putParcelable("TranscriptionResult", response.copy(
                            memorials = response.memorials ?: viewModel.selectedMemorials.toList(),
                            transcriptions = response.transcriptions?.takeIf { it.isNotEmpty() } ?: listOf(untranscribed)))
                    NavHostFragment.findNavController(this).navigate(R.id.action_transcriptionFragment_to_transcriptionDuplicateDisplayFragment, args, null)
                }
                // Success shows a toast and pops back to the previous screen.
                response.status in 200..299 -> finish(R.string.transcription_done)
                else -> showError(response.description)
            }
        })
        // Activity scope is used because another fragment sets the map; the observer is still tied
        // to this view's lifecycle.
        ViewModelProvider(requireActivity()).get(IdMapViewModel::class.java).idMapResult.observe(viewLifecycleOwner, Observer { event ->
            val ids = event.take() ?: return@Observer
            // A chosen memorial id links that person to it; no id (null) creates a new memorial.
            val memorials = viewModel.selectedMemorials
            // Each entry is replaced in place by a copy; for example, ids giving 55 for index 0
            // and null for index 1 set memorialId 55 on the person with indexValue 0 and leave the
            // other unchanged.
            for (i in memorials.indices) {
                val id = ids[memorials[i].indexValue]
                if (id != null) memorials[i] = memorials[i].copy(memorialId = id)
            }
            // Passing false skips the duplicate check on this second send.
            submit(false)
        })
        // Activity scope is used because EditDateFragment is shown on the activity's fragment
        // manager; types other than 1 and 2 are ignored.
        ViewModelProvider(requireActivity()).get(EditDateViewModel::class.java).editDate.observe(viewLifecycleOwner, Observer { event ->
            val editDate = event.take() ?: return@Observer
            // 1 is birth and 2 is death, as showEditDateDialog is called by TranscriptionAdapter.
            if (editDate.type == 1) {
                birthDateModel = editDate.date
                birthDate.text = birthDateModel.toString()
            } else if (editDate.type == 2) {
                deathDateModel = editDate.date
                deathDate.text = deathDateModel.toString()
            }
        })
        viewModel.skipResult.observe(viewLifecycleOwner, Observer { event -> onActionResult(event.take(), R.string.transcription_flagged) })
        viewModel.deleteResult.observe(viewLifecycleOwner, Observer { event -> onActionResult(event.take(), R.string.action_delete_success) })
        // This is the rotate answer; on success loadImage drops the cached picture and fetches the
        // rotated one.
        viewModel.updateResult.observe(viewLifecycleOwner, Observer { event ->
            val result = event.take() ?: return@Observer
            progressDialog?.dismiss()
            if (result.success) loadImage() else showError(result.message)
        })

        setHasOptionsMenu(true)
        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.transcription, menu)
        // Delete is offered only to the photo's owner.
        menu.findItem(R.id.action_delete).isVisible = untranscribed.isOwner
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_transcribe -> transcribe()
            // On success the second page is shown; on failure addPerson has already moved to the
            // form and shown why.
            R.id.action_add_another -> if (addPerson()) pager.currentItem = 1
            R.id.action_clear -> clearForm()
            // Asking again toggles between the photo alone and the photo beside the form;
            // action_text does the same for the form.
            R.id.action_image -> showAlone(requireView().findViewById(R.id.image_wrapper), pager)
            R.id.action_text -> showAlone(pager, requireView().findViewById(R.id.image_wrapper))
            R.id.action_flag -> showFlagDialog()
            R.id.action_delete -> confirmDelete()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** Tapping a row's remove button: the person leaves the request. */
    override fun onTranscriptionCancelled(transcriptionRequestMemorial: TranscriptionRequestMemorial) {
        viewModel.removeMemorial(transcriptionRequestMemorial)
    }

    /** Tapping a row: the person goes back onto the form, to be corrected and added again. */
    override fun onTranscriptionRequested(transcriptionRequestMemorial: TranscriptionRequestMemorial) {
        val person = transcriptionRequestMemorial
        // Removed first, so adding the corrected person again does not leave the old entry behind.
        viewModel.removeMemorial(person)
        firstName.setText(person.firstName ?: "")
        middleName.setText(person.middleName ?: "")
        lastName.setText(person.lastName ?: "")
        // Missing date parts become 0.
        birthDateModel = DateModel(person.birthDay ?: 0, person.birthMonth ?: 0, person.birthYear ?: 0)
        birthDate.text = birthDateModel.toString()
        deathDateModel = DateModel(person.deathDay ?: 0, person.deathMonth ?: 0, person.deathYear ?: 0)
        deathDate.text = deathDateModel.toString()
        inscriptionEditText.setText(person.inscription ?: "")
        // Cleared first, so a person with no saved places leaves both pickers empty.
        birthLocation.resetCountrySelection()
        deathLocation.resetCountrySelection()
        // The entry is taken out; on re-adding, addPerson stores the places under the new
        // nextIndex, because a re-added person gets a new indexValue.
        pickedPlaces.remove(person.indexValue)?.let { (birth, death) ->
            birth(birthLocation)
            death(deathLocation)
        }
        // Goes back to the form page.
        pager.currentItem = 0
    }

    /** What [picker] has picked, as a call that picks it again on a picker. */
    private fun picked(picker: MunicipalitySpinnersView): (MunicipalitySpinnersView) -> Unit {
        // The values are read now, so clearing the picker later does not change what the returned
        // call sets.
        val country = picker.selectedCountry
        val state = picker.selectedState
        val county = picker.selectedCounty
        val city = picker.selectedCity
        return { it.setLocation(country, state, county, city) }
    }

    private fun loadImage() {
        // Without a URL the image view is left as it is.
        val url = untranscribed.images.firstOrNull()?.url ?: ""
        if (url.isEmpty()) return
        // Dropped from the cache so a rotated photo is fetched again.
        Picasso.get().invalidate(url)
        Picasso.get().load(url).placeholder(R.drawable.no_photo_thumbnail).into(transcriptionImage)
    }

    /** Shows [part] alone; asked again while alone, shows [other] beside it too. */
    private fun showAlone(part: View, other: View) {
        // Trace: with both showing, showAlone(image, pager) hides the pager; called again with the
        // pager hidden and the image showing, alone is false and the pager comes back. If part was
        // hidden, alone is true.
        val alone = other.visibility == View.VISIBLE || part.visibility != View.VISIBLE
        part.visibility = View.VISIBLE
        other.visibility = if (alone) View.GONE else View.VISIBLE
        // The tabs follow the pager, so they never show without it.
        tabs.visibility = pager.visibility
    }

    /**
     * A date counts as set when its text is not blank, which is the same text the date views show.
     */
    private fun isSet(date: DateModel) = date.toString().isNotBlank()

    /**
     * True when any text field has non-blank text or either date is set; transcribe uses it to add
     * a person still left on the form.
     */
    private fun formIsFilled() = listOf<CharSequence>(firstName.text, middleName.text, lastName.text, inscriptionEditText.text).any { it.isNotBlank() } ||
            isSet(birthDateModel) || isSet(deathDateModel)

    /** Adds the person on the form to the request and clears the form; false when the form is not valid. */
    private fun addPerson(): Boolean {
        // The first failing check wins: last name, then birth date, then death date; 0 means no
        // problem.
        val problem = when {
            lastName.text.isBlank() -> R.string.add_edit_memorial_error_last_name_required
            isSet(birthDateModel) && dateFormatter.isFuture(birthDateModel) -> R.string.birth_date_in_future
            isSet(deathDateModel) && dateFormatter.isFuture(deathDateModel) -> R.string.death_date_in_future
            else -> 0
        }
        if (problem != 0) {
            // The form page is shown so the field in question is in view.
            pager.currentItem = 0
            Snackbar.make(requireView(), problem, Snackbar.LENGTH_LONG).show()
            return false
        }
        // Stored under the index this person gets before nextIndex++ below moves on; for example,
        // with nextIndex 2 the places go to key 2, the person gets indexValue 2 and nextIndex
        // becomes 3.
        pickedPlaces[nextIndex] = picked(birthLocation) to picked(deathLocation)
        viewModel.selectedMemorials.add(TranscriptionRequestMemorial(0, firstName.text.trim(), middleName.text.trim(), lastName.text.trim(),
                birthDateModel.day, birthDateModel.month, birthDateModel.fullYear,
                deathDateModel.day, deathDateModel.month, deathDateModel.fullYear, nextIndex++,
                birthLocation.locationId, deathLocation.locationId, inscriptionEditText.text.toString().trim()))
        // Setting the same list again notifies the observer that redraws memorialAdapter.
        viewModel.memorialsLiveData.value = viewModel.selectedMemorials
        // The form is cleared only after the person has been added.
        clearForm()
        return true
    }

    private fun clearForm() {
        // Clears only the form; people already added and pickedPlaces stay.
        for (field in listOf(firstName, middleName, lastName)) field.setText("")
        inscriptionEditText.setText("")
        birthDateModel = DateModel.EMPTY
        deathDateModel = DateModel.EMPTY
        birthDate.text = ""
        deathDate.text = ""
        birthLocation.resetCountrySelection()
        deathLocation.resetCountrySelection()
    }

    private fun transcribe() {
        // A person still on the form is added first; an empty form adds nothing.
        if (formIsFilled() && !addPerson()) return
        if (viewModel.selectedMemorials.isEmpty()) {
            Snackbar.make(requireView(), R.string.transcription_no_people, Snackbar.LENGTH_LONG).show()
            return
        }
        // The first send asks the server to check for duplicates.
        submit(true)
    }

    private fun submit(checkDuplicates: Boolean) {
        // The transcriptionResult observer dismisses this dialog.
        showProgress(R.string.transcription_transcribing)
        viewModel.submitTranscription(checkDuplicates)
    }

    private fun rotate(degrees: Int) {
        // Without an image there is nothing to rotate, and no dialog is shown.
        val image = untranscribed.images.firstOrNull() ?: return
        showProgress(R.string.transcription_rotating)
        // The callback gets the degrees too; the answer arrives through viewModel.updateResult.
        viewModel.photoService.rotateImage(RotateRequest(degrees, image.imageId)).enqueue(RotateImageCallback(viewModel, degrees))
    }

    private fun showFlagDialog() {
        val sheet = requireActivity().layoutInflater.inflate(R.layout.bottom_sheet_transcription_flag, null)
        val dialog = BottomSheetDialog(requireActivity(), 0)
        // The listener's mode is the index into TranscriptionViewModel2.rejectionReasons.
        sheet.findViewById<View>(R.id.flag_unreadable).setOnClickListener(TranscriptionClickListener(this, dialog))
        sheet.findViewById<View>(R.id.flag_not_headstone).setOnClickListener(TranscriptionMode1ClickListener(this, dialog))
        sheet.findViewById<View>(R.id.flag_duplicate).setOnClickListener(TranscriptionMode2ClickListener(this, dialog))
        sheet.findViewById<View>(R.id.flag_other).setOnClickListener(TranscriptionMode3ClickListener(this, dialog))
        sheet.findViewById<View>(R.id.flag_other_language).setOnClickListener(TranscriptionMode4ClickListener(this, dialog))
        dialog.setContentView(sheet)
        dialog.show()
    }

    private fun confirmDelete() {
        AlertDialog.Builder(requireActivity())
                .setMessage(R.string.transcription_delete_confirm)
                .setPositiveButton(R.string.action_delete) { _, _ ->
                    showProgress(R.string.action_deleting)
                    // The answer arrives through deleteResult and closes the screen on success.
                    viewModel.transcriptionService.deleteTranscription(untranscribed.transcriptionId).enqueue(DeleteTranscriptionCallback(viewModel))
                }
                .setNegativeButton(R.string.action_cancel, null)
                .show()
    }

    private fun showProgress(messageId: Int) {
        // Dismissed first, so at most one progress dialog shows.
        progressDialog?.dismiss()
        progressDialog = IndeterminateDialog(requireActivity(), messageId).also { it.show() }
    }

    /** A flag or delete answer: on success the photo is done with here, so the list is shown again. */
    private fun onActionResult(result: Result<Boolean>?, messageId: Int) {
        // A null from take() does nothing.
        result ?: return
        progressDialog?.dismiss()
        // Success shows the given message and pops this screen.
        if (result.success) finish(messageId) else showError(result.message)
    }

    private fun finish(messageId: Int) {
        Toast.makeText(requireActivity(), messageId, Toast.LENGTH_LONG).show()
        NavHostFragment.findNavController(this).popBackStack()
    }

    private fun showError(message: String?) {
        // A null message becomes "" before ServerErrorMapper turns it into text.
        Toast.makeText(requireActivity(), ServerErrorMapper.resolveServerErrors(message ?: "", requireActivity()), Toast.LENGTH_LONG).show()
    }

    override fun onDestroyView() {
        // Dismissed so the dialog does not stay up after the view is gone.
        progressDialog?.dismiss()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        ViewUtils.endFragment(TranscriptionFragment::class.java, "TranscriptionFragment::class.java.simpleName", analyticsDriver)
    }

    /** Holder for both pager pages; it only wraps the page's view. */
    class MemorialViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        /** Flags the photo with reason [mode] (TranscriptionClickListener and TranscriptionMode1-4ClickListener). */
        @JvmStatic
        fun submitFlag(fragment: TranscriptionFragment, mode: Int, dialog: BottomSheetDialog) {
            // The sheet closes before the progress dialog shows.
            dialog.dismiss()
            fragment.showProgress(R.string.transcription_flagging)
            val untranscribed = fragment.untranscribed
            // mode must be a valid index into rejectionReasons. A photo without images sends
            // imageId 0, and with no signed-in user the name sent is "".
            val request = FlagRequest(untranscribed.transcriptionId, untranscribed.images.firstOrNull()?.imageId ?: 0,
                    fragment.viewModel.rejectionReasons[mode], fragment.userManager.currentUser?.publicName ?: "")
            fragment.viewModel.transcriptionService.flagTranscription(request).enqueue(FlagTranscriptionCallback(fragment.viewModel))
        }

        /** Opens EditDateFragment; its answer comes back through EditDateViewModel tagged with [type]. */
        @JvmStatic
        fun showEditDateDialog(fragment: TranscriptionFragment, model: DateModel, title: String, type: Int) {
            val args = Bundle()
            args.putParcelable("dateToEdit", model)
            args.putString("title", title)
            args.putInt("type", type)
            val dialog = EditDateFragment()
            dialog.arguments = args
            // Shown on the activity's fragment manager, which is why the answer is observed
            // through the activity-scoped EditDateViewModel.
            dialog.show(fragment.requireActivity().supportFragmentManager, EditDateFragment::class.java.simpleName)
        }

        /**
         * Reading the field before it is set throws UninitializedPropertyAccessException, as for
         * any lateinit property.
         */
        @JvmStatic
        fun getPendingRecyclerView(fragment: TranscriptionFragment): RecyclerView = fragment.pendingRecyclerView

        /**
         * memorialAdapter is set in onCreateView, so this works only after that has run.
         */
        @JvmStatic
        fun getMemorialAdapter(fragment: TranscriptionFragment): TranscriptionRequestAdapter = fragment.memorialAdapter
    }
}
