/*
 * Walks the user through each transcribed record that the server matched against existing
 * memorials, one record at a time, and collects one answer per record: a chosen memorial id, or
 * null for creating a new memorial. showCurrentRecord renders the record at currentRecordIndex,
 * and recordResolution stores the answer, advances the index and calls showCurrentRecord again, so
 * the two alternate until every record is answered. Tapping a match opens a bottom sheet that can
 * resolve the record directly, open its details or start an edit. For an edit, the id waits in
 * updatedMemorialId until StatusViewModel reports true. Once past the last record, the collected
 * map goes to the activity-scoped IdMapViewModel and the fragment pops itself.
 */
package com.mirodex.melvolin.fragment

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cemetery.ui.MemorialListAdapter2
import app.callbacks.MemorialDetailsSelectionListener
import app.melvolin.viewmodel.IdMapViewModel
import app.melvolin.viewmodel.StatusViewModel
import app.viewmodel.event.Event
import app.ui.ViewUtils
import com.mirodex.melvolin.R
import com.mirodex.melvolin.model.frontend.MemorialDetails
import com.mirodex.melvolin.model.frontend.TranscriptionRecords
import com.mirodex.melvolin.model.frontend.TranscriptionResponse
import com.mirodex.melvolin.view.datepicker.DateModel
import javax.inject.Inject
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.squareup.picasso.Picasso
import dagger.android.support.AndroidSupportInjection

class TranscriptionDuplicateDisplayFragment : BaseFragment(), MemorialDetailsSelectionListener {

    /**
     * Position in transcriptionResponse.records of the record on screen; only recordResolution
     * advances it.
     */
    var currentRecordIndex = 0
    // The memorial opened from the sheet to be updated; the record links to it once it is saved.
    var updatedMemorialId: Int? = null
    lateinit var transcriptionResponse: TranscriptionResponse
    lateinit var currentRecord: TranscriptionRecords
    /**
     * Keyed by each record's own index value, not its position. After one record is answered by
     * "add to this" on memorial 12 and another by create new, it holds two entries, 12 and null.
     */
    var indexIdMap = HashMap<Int, Int?>()
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: IdMapViewModel

    lateinit var transcriptionImage: ImageView
    lateinit var nameView: TextView
    lateinit var birthView: TextView
    lateinit var deathView: TextView
    lateinit var duplicatesLongView: TextView
    lateinit var duplicatesRecycler: RecyclerView
    lateinit var duplicateAdapter: MemorialListAdapter2
    lateinit var createNewButton: Button

    override fun onAttach(
        context: Context
    ) {
        super.onAttach(context)
        // Injection must finish before onCreateView reads viewModelFactory.
        AndroidSupportInjection.inject(this)
        ViewUtils.startFragment(
            TranscriptionDuplicateDisplayFragment::class.java, "TranscriptionDuplicateDi\u2026nt::class.java.simpleName",
            analyticsDriver
        )
    }

    /**
     * @see Fragment.onCreateView
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val transcribeOutView = inflater.inflate(R.layout.fragment_transcription_duplicates, null, false)
        // The fragment requires this argument; the !! throws if it is missing.
        transcriptionResponse = requireArguments().getParcelable<Parcelable>("TranscriptionResult")!! as TranscriptionResponse
        // Scoped to the activity so the map posted at the end still reaches whoever shares that
        // activity after this fragment is popped.
        viewModel = ViewModelProvider(requireActivity()).get(IdMapViewModel::class.java)

        transcriptionImage = transcribeOutView.findViewById<ImageView>(R.id.ivTranscriptionImage)
        nameView = transcribeOutView.findViewById<TextView>(R.id.tvName)
        birthView = transcribeOutView.findViewById<TextView>(R.id.tvBirth)
        deathView = transcribeOutView.findViewById<TextView>(R.id.tvDeath)
        duplicatesLongView = transcribeOutView.findViewById<TextView>(R.id.tvDuplicatesLong)
        duplicateAdapter = MemorialListAdapter2(requireActivity(), ArrayList(), this)
        duplicatesRecycler = transcribeOutView.findViewById<RecyclerView>(R.id.rvDuplicates).apply {
            adapter = duplicateAdapter
        }
        // 1 is the vertical orientation, so each row gets a divider below it.
        duplicatesRecycler.addItemDecoration(DividerItemDecoration(requireActivity(), 1))
        duplicatesRecycler.layoutManager = LinearLayoutManager(activity)
        createNewButton = transcribeOutView.findViewById<Button>(R.id.btCreateNew)
        // Create new answers the current record with null.
        createNewButton.setOnClickListener {
            recordResolution(null)
        }

        // Only a true status resolves the record, with the id saved by navigateToEditMemorial. If
        // no edit was started, that id is still null and the record resolves as create new.
        ViewModelProvider(requireActivity(), viewModelFactory)[StatusViewModel::class.java].apply {
            statusResult.observe(viewLifecycleOwner, Observer { event ->
                if (event.take() == true) {
                    recordResolution(updatedMemorialId)
                }
            })
        }



        val imageLoader = Picasso.get()
        // Thumbnail of the first image of the first transcription; a null list, null imageUrls or
        // empty list here throws.
        val imageRequest = imageLoader.load(transcriptionResponse.transcriptions!![0].images[0].imageUrls!!.thumbnail.path)
        imageRequest.placeholder(R.drawable.no_photo_thumbnail)
        imageRequest.into(transcriptionImage, null)

        // With zero records, this first call already posts an empty map and pops back while the
        // view is still being created.
        showCurrentRecord()

        return transcribeOutView
    }

    fun showCurrentRecord()
    {
        // The index reaching the record count means every record has an answer.
        if (currentRecordIndex >= transcriptionResponse.records!!.size)
        {
            //done with all records
            viewModel.idMapResult.postValue(Event(indexIdMap))
            NavHostFragment.findNavController(this).popBackStack();
            return
        }
        currentRecord = transcriptionResponse.records!![currentRecordIndex]
        // The match count both picks the plural form and fills the number in the text.
        duplicatesLongView.text = resources.getQuantityString(R.plurals.found_similar_memorials, currentRecord.memorials.size, currentRecord.memorials.size)
        duplicateAdapter.memorials = currentRecord.memorials
        duplicateAdapter.notifyDataSetChanged()
        // find the submitted memorial that belongs to the current record
        val requestMemorial = transcriptionResponse.memorials!!.firstOrNull {
            // Matched by index value, not list position.
            it.indexValue == currentRecord.index
        }
        // With no matching submitted memorial, the name and date views keep the previous record's
        // text.
        if (requestMemorial != null) {
            nameView.text = requestMemorial.formatName()
            // Missing date parts are passed as 0. Whenever DateModel's text comes out empty, the
            // unknown-date label is shown instead.
            var dateModel = DateModel(requestMemorial.birthDay ?: 0, requestMemorial.birthMonth ?: 0, requestMemorial.birthYear ?: 0)
            var dateString = dateModel.toString()
            birthView.text = if (dateString.isEmpty()) resources.getString(R.string.memorial_detail_date_unknown) else dateString
            dateModel = DateModel(requestMemorial.deathDay ?: 0, requestMemorial.deathMonth ?: 0, requestMemorial.deathYear ?: 0)
            dateString = dateModel.toString()
            deathView.text = if (dateString.isEmpty()) resources.getString(R.string.memorial_detail_date_unknown) else dateString

        }
    }

    private fun recordResolution(id: Int?) {
        // A record index seen twice overwrites the earlier answer.
        indexIdMap[currentRecord.index] = id
        currentRecordIndex++
        showCurrentRecord()
    }

    override fun onMemorialDetailsSelected(memorialDetails: MemorialDetails) {
        val view = requireActivity().layoutInflater.inflate(R.layout.bottom_sheet_transcription_duplicate_resolution, null)
        val dialog = BottomSheetDialog(requireActivity(), 0)
        val openMemorialDetails: () -> Unit = {
            dialog.dismiss()
            val bundle = Bundle()
            bundle.putParcelable("memorialsummary", MemorialDetails.convertToMemorialDetails(memorialDetails))
            NavHostFragment.findNavController(this@TranscriptionDuplicateDisplayFragment).navigate(R.id.action_global_memorialDetailsFragment, bundle, null)
        }
        view.findViewById<TextView>(R.id.duplicate_display).setOnClickListener {
            openMemorialDetails.invoke()
        }
        view.findViewById<TextView>(R.id.duplicate_add_to_this).setOnClickListener {
            dialog.dismiss()
            recordResolution(memorialDetails.memorialId)
        }
        // A signed-in user is required here, or the !! throws. When the match's contributor is the
        // current user, only "update existing" is offered; otherwise only "suggest correction".
        // Both go to navigateToEditMemorial. A null contributorId always takes the second branch.
        val contributorId = userManager.getCurrentUser()!!.contributorId
        if (memorialDetails.contributorId != null && contributorId == memorialDetails.contributorId) {
            view.findViewById<TextView>(R.id.duplicate_suggest_correction).visibility = View.GONE
            view.findViewById<TextView>(R.id.duplicate_update_existing).setOnClickListener {
                dialog.dismiss()
                navigateToEditMemorial(memorialDetails)
            }
        } else {
            view.findViewById<TextView>(R.id.duplicate_update_existing).visibility = View.GONE
            view.findViewById<TextView>(R.id.duplicate_suggest_correction).setOnClickListener {
                dialog.dismiss()
                navigateToEditMemorial(memorialDetails)
            }
        }
        dialog.setContentView(view)
        dialog.show()
    }

    private fun navigateToEditMemorial(memorialDetails: MemorialDetails) {
        // Held so the StatusViewModel observer can answer this record with it once the edit
        // reports success.
        updatedMemorialId = memorialDetails.memorialId
        val bundle = Bundle()
        bundle.putParcelable("memorialDetails", MemorialDetails.convertToMemorialDetails(memorialDetails))
        bundle.putBoolean("fromTranscribe", true)
        // The first transcription's images go along so the edit screen can attach them.
        bundle.putParcelableArray("untranscribedPhotos", transcriptionResponse.transcriptions!![0].images.toTypedArray())
        val navController = NavHostFragment.findNavController(this)
        navController.navigate(R.id.action_transcriptionDuplicateDisplayFragment_to_addEditMemorialFragment, bundle, null)
    }

    override fun clearViewState() {
    }

    override fun onDetach()
    {
        super.onDetach()
        // Pairs with startFragment in onAttach.
        ViewUtils.endFragment(
            TranscriptionDuplicateDisplayFragment::class.java, "TranscriptionDuplicateDi\u2026nt::class.java.simpleName",
            analyticsDriver
        )
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
    }
}
