/*
 * Shows one memorial's full details: it reads a MemorialDetails summary from the "memorialsummary"
 * argument, asks MemorialDetailsViewModel to load the full record, and fills the layout when that
 * LiveData delivers a successful result. The loaded record is kept in mMemorialDetails, which the
 * options menu, activity results, sharing, pinning and GPS code all read, so those paths assume a
 * load has already succeeded. Photo changes come from activity-scoped PhotoViewModel events,
 * upload-complete events and activity results, and each leads to refreshPhotos or a full reload.
 * refreshPhotos fetches photos through MemorialService; PhotoLoadCallback then rebuilds the
 * gallery and, when asked, rebinds the photo-request button through PhotoRefreshRunnable. Menu
 * groups follow isContributor, isCreator, notPinned and the photo-limit checks, and are recomputed
 * each time invalidateOptionsMenu is called.
 */
package com.mirodex.melvolin.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.mirodex.melvolin.R
import com.mirodex.melvolin.http.services.frontend.MemorialService
import com.mirodex.melvolin.model.MemorialDetails
import com.mirodex.melvolin.model.Relationship
import com.mirodex.melvolin.model.UploadJobComplete
import com.mirodex.melvolin.model.Wrapper
import com.mirodex.melvolin.model.frontend.Photo
import com.mirodex.melvolin.model.frontend.dto.PhotoDto
import com.mirodex.melvolin.storage.Pinned
import com.mirodex.melvolin.view.AncestryTextView
import com.mirodex.melvolin.view.RelativesWidget
import com.google.android.material.snackbar.Snackbar
import app.dialog.ButtonDialog
import app.dialog.IndeterminateDialog
import app.location.LocationPayload
import app.location.LocationProvider
import app.support.ClickGuard
import app.support.TextUtils
import app.ui.listeners.CopyMemorialIdClickListener
import app.ui.listeners.DismissDialogListener
import app.ui.listeners.GpsPermissionRunnable
import app.ui.listeners.MemorialCemeteryClickListener
import app.ui.listeners.MemorialDeleteClickListener
import app.ui.listeners.MemorialDetailsIndexClickListener
import app.ui.listeners.MemorialDetailsLoadTask
import app.ui.listeners.MemorialDetailsObserver
import app.ui.listeners.MemorialDetailsPositionClickListener
import app.ui.listeners.MemorialDialClickListener
import app.ui.listeners.MemorialDirectionsClickListener
import app.ui.listeners.MemorialLatLonCallback
import app.ui.listeners.MemorialWebsiteClickListener
import app.melvolin.core.fragment.PhotoClaimChoiceListener
import app.ui.listeners.PhotoShareTarget
import app.ui.listeners.PhotoUploadSource
import app.ui.listeners.RelationshipClickListener
import app.ui.listeners.RequestStoragePermissionClickListener
import app.melvolin.viewmodel.MemorialDetailsViewModel
import app.melvolin.viewmodel.PhotoViewModel
import app.melvolin.viewmodel.PinnedViewModel
import app.viewmodel.event.Event
import javax.inject.Inject
import androidx.navigation.fragment.NavHostFragment
import com.squareup.picasso.Picasso
import dagger.android.support.AndroidSupportInjection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList

/**
 * Members such as photoFile, gallery, setupGallery, uploadNewPhoto, handleGalleryResult,
 * loadPhotoRequests, openMap, runIfSignedIn, memorialService, userManager and analyticsDriver are
 * used here but not declared in this class.
 */
class MemorialDetailsFragment : PhotoUploadBaseFragment() {
    /**
     * Scoped to this fragment and created in onCreateView; its loading flag is read before the
     * progress dialog is shown and set just before loadDetails is called.
     */
    lateinit var memorialViewModel: MemorialDetailsViewModel
    private lateinit var pinnedViewModel: PinnedViewModel

    /**
     * Assigned only in the success branch of the details observer; PhotoLoadCallback later
     * replaces its photos list. Reading it before the first successful load throws, which is why
     * some paths check isInitialized first.
     */
    lateinit var mMemorialDetails: MemorialDetails

    @Inject
    lateinit var mFgViewModelProviderFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mUploadCompleteLiveData: MutableLiveData<Event<UploadJobComplete>>

    @Inject
    lateinit var locationManager: LocationProvider

    @Inject
    lateinit var mFrontendMemorialService: MemorialService

    /**
     * True only for a logged-in user whose contributorId equals the memorial's contributorId; it
     * controls group_auth_required in the menu.
     */
    private var isContributor = false
    /**
     * Needs the same match as isContributor, and the user must also be the memorial's
     * creatorContributorId; it controls group_owner_required.
     */
    private var isCreator = false
    private var pinned: Pinned? = null
    /**
     * Read and cleared in onActivityResult. While it is true, the next upload is tagged
     * ImplicitRequest whether or not the current user claimed the photo request.
     */
    var photoClaimPending = false

    /**
     * Absolute paths of camera files that have already been uploaded, so a second result for the
     * same file does not upload it again. Nothing in this class clears the list.
     */
    private val photoPaths = ArrayList<String>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to run here, before onCreateView, because onCreateView uses the injected
        // factory and LiveData.
        AndroidSupportInjection.inject(this)
        analyticsDriver.startFragment(MemorialDetailsFragment::class.java.simpleName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_memorial_detail, container, false)
        // The argument must be present, or the !! throws. The temporary title uses lastName when
        // fullName is the empty string; for example fullName "" and lastName "Smith" gives
        // "Smith".
        val memorialSummary = arguments!!.getParcelable<MemorialDetails>("memorialsummary")!!
        setActionBarTitle(if (memorialSummary.fullName == "") memorialSummary.lastName else memorialSummary.fullName)

        // Created on every call but shown only under the condition below, and dismissed by the
        // details observer on the first result.
        val dialog = IndeterminateDialog(requireActivity(), R.string.retrieving_memorial_progress_message)

        // Both view models come from this fragment's store through the injected factory, so they
        // live as long as the fragment, not the activity.
        memorialViewModel = ViewModelProvider(this, mFgViewModelProviderFactory).get(MemorialDetailsViewModel::class.java)
        pinnedViewModel = ViewModelProvider(this, mFgViewModelProviderFactory).get(PinnedViewModel::class.java)

        // Only show the progress dialog when no load is already running.
        if (!memorialViewModel.loading) {
            dialog.show()
        }

        // PhotoViewModel is scoped to the activity, so photo events from other screens reach this
        // one. take lets each event trigger at most one refresh.
        ViewModelProvider(requireActivity()).get(PhotoViewModel::class.java).photo.observe(viewLifecycleOwner, Observer<Event<Photo>?> { broadcastResult ->
            if (broadcastResult != null) {
                if (broadcastResult.take() != null) {
                    refreshPhotos(false)
                }
            }
        })

        mUploadCompleteLiveData.observe(viewLifecycleOwner, Observer<Event<UploadJobComplete>?> uploadCompleteObserver@{ result ->
            if (result != null) {
                // take is called once per delivery, so a given upload event triggers a reload here
                // at most once.
                val complete = result.take()
                if (complete != null) {
                    val memorialId = complete.memorialId
                    // Ignores events with no id, and events that arrive before the first
                    // successful details load, since there is nothing to compare against yet.
                    if (memorialId == null || !this::mMemorialDetails.isInitialized) return@uploadCompleteObserver
                    // Compares as text: an event id "123" matches memorialId 123 and causes a
                    // reload of this memorial, while events for other memorials are ignored.
                    if (memorialId == java.lang.String.valueOf(mMemorialDetails.memorialId)) {
                        requireActivity().runOnUiThread(MemorialDetailsLoadTask(MemorialLoader(this@MemorialDetailsFragment, mMemorialDetails)))
                    }
                }
            }
        })

        // Captured when the observer is registered, so the logged time covers everything up to
        // each delivered result, including any later re-deliveries.
        val startTime = System.currentTimeMillis()
        val details = memorialViewModel.details
        details.observe(viewLifecycleOwner, { result ->
            Log.i("MDLOAD", "Load time ${System.currentTimeMillis() - startTime} ms")
            if (dialog.isShowing) dialog.dismiss()
            // A null result or one without success replaces the content with the no-results
            // container; nothing below runs and mMemorialDetails stays unassigned.
            if (result == null || !result.success) {
                showNoResults(rootView)
            } else {
                mMemorialDetails = result.data as MemorialDetails
                val view = requireView()
                LayoutInflater.from(activity)
                analyticsDriver.logBreadcrumb("Viewed Memorial:  Memorial -> " + mMemorialDetails.memorialId + "  Cemetery -> " + mMemorialDetails.cemeteryId, null)
                // Assumes a current user object always exists here, logged in or not; a null would
                // throw.
                val user = userManager.getCurrentUser()!!
                isContributor = user.isLoggedIn && user.contributorId == mMemorialDetails.contributorId
                isCreator = user.isLoggedIn && user.contributorId == mMemorialDetails.contributorId && user.contributorId == mMemorialDetails.creatorContributorId
                // Makes onCreateOptionsMenu run again with the new isContributor and isCreator
                // values and the now-initialized details.
                requireActivity().invalidateOptionsMenu()
                // Pin state is looked up only for logged-in users; guests get notPinned = true, so
                // only the pin group is visible.
                if (user.isLoggedIn) {
                    observePinned()
                } else {
                    notPinned = true
                    requireActivity().invalidateOptionsMenu()
                }
                setActionBarTitle(mMemorialDetails.lastName)
                bindPhotoRequestButton(view)
                // The gallery gets the photos list only when the interment or the person has a
                // photo; otherwise it receives null.
                setupGallery(view, if (mMemorialDetails.intermentHasPhoto || mMemorialDetails.personHasPhoto) mMemorialDetails.photos else null)
                val fullName = mMemorialDetails.fullName
                val textView = TextUtils.fromHtmlText(fullName)
                val fullNameView = view.findViewById<TextView>(R.id.memorial_detail_full_name)
                fullNameView.text = textView
                // The date models are turned into text and checked as strings; blank text shows
                // the "date unknown" string instead.
                val birthDate = mMemorialDetails.birthDateModel.toString()
                val birthDateView = view.findViewById<TextView>(R.id.memorial_detail_birth_date)
                birthDateView.text = if (birthDate.isBlank()) resources.getString(R.string.memorial_detail_date_unknown) else birthDate
                val birthPlace = mMemorialDetails.birthPlaceString
                val birthPlaceView = view.findViewById<TextView>(R.id.memorial_detail_birth_place)
                birthPlaceView.text = TextUtils.fromHtmlText(birthPlace)
                val deathDate = mMemorialDetails.deathDateModel.toString()
                val deathDateView = view.findViewById<TextView>(R.id.memorial_detail_death_date)
                deathDateView.text = if (deathDate.isBlank()) resources.getString(R.string.memorial_detail_date_unknown) else deathDate
                val deathPlace = mMemorialDetails.deathPlaceString
                val deathPlaceView = view.findViewById<TextView>(R.id.memorial_detail_death_place)
                deathPlaceView.text = TextUtils.fromHtmlText(deathPlace)

                val relationships = mMemorialDetails.relationships
                val relativesWidget = view.findViewById<RelativesWidget>(R.id.memorial_detail_relatives_widget)
                // The widget is shown only for a non-empty list; each entry's click handler comes
                // from relationshipClickListener.
                if (relationships != null && relationships.size > 0) {
                    relativesWidget.setVisibility(View.VISIBLE)
                    relativesWidget.bindRelationships(relationships, ::relationshipClickListener)
                } else {
                    relativesWidget.setVisibility(View.GONE)
                }

                val inscription = mMemorialDetails.markerTranscription
                // The blank check uses the raw transcription, and the section's visibility is set
                // in both branches.
                if (inscription.isBlank()) {
                    view.findViewById<View>(R.id.memorial_detail_inscription_section).visibility = View.GONE
                } else {
                    view.findViewById<TextView>(R.id.memorial_detail_inscription).text = TextUtils.fromHtmlText(inscription)
                    view.findViewById<View>(R.id.memorial_detail_inscription_section).visibility = View.VISIBLE
                }

                val publicNote = mMemorialDetails.publicNote
                val notesText = TextUtils.fromHtmlText(publicNote)
                // Here the check is on the HTML-converted text, so a note made only of markup that
                // renders as blank hides the section.
                if (notesText.isBlank()) {
                    view.findViewById<View>(R.id.memorial_detail_notes_section).visibility = View.GONE
                } else {
                    val notesView = view.findViewById<View>(R.id.memorial_detail_notes) as TextView
                    notesView.text = notesText
                }

                val bio = mMemorialDetails.biography
                val bioSection = view.findViewById<View>(R.id.memorial_detail_bio_section)
                // Visibility is decided from the raw biography, before HTML conversion.
                val bioVisibility = if (bio.isBlank()) View.GONE else View.VISIBLE
                bioSection.visibility = bioVisibility
                val bioText = TextUtils.fromHtmlText(bio)
                (view.findViewById<View>(R.id.memorial_detail_bio) as TextView).text = bioText

                val plot = mMemorialDetails.longPlot
                val burialPlotTextView = view.findViewById<TextView>(R.id.memorial_detail_plot)
                val plotVisibility = if (plot.isBlank()) View.GONE else View.VISIBLE
                burialPlotTextView.visibility = plotVisibility
                val plotText = TextUtils.fromHtmlText(plot)
                burialPlotTextView.text = plotText

                bindLocation(view)

                // May be null if the fragment has been detached; it is passed as-is to
                // CopyMemorialIdClickListener.
                val hostActivity = activity
                val cemeteryName = mMemorialDetails.cemeteryName
                val cemeteryView = view.findViewById<View>(R.id.memorial_detail_cemetery_name) as TextView
                val cemeteryVisibility = if (cemeteryName.isBlank()) View.GONE else View.VISIBLE
                cemeteryView.visibility = cemeteryVisibility
                cemeteryView.text = TextUtils.fromHtmlText(cemeteryName)
                // The cemetery name and the navigation button both get their listeners even when
                // the name is hidden.
                cemeteryView.setOnClickListener(MemorialCemeteryClickListener(this))

                view.findViewById<View>(R.id.memorial_detail_cemetery_nav_button).setOnClickListener(MemorialDirectionsClickListener(this))

                val cemeteryContact = mMemorialDetails.cemeteryContactInfo
                val cemeteryContactInfoTextView = view.findViewById<TextView>(R.id.memorial_detail_cemetery_contact_info)
                cemeteryContactInfoTextView.visibility = if (cemeteryContact.isBlank()) View.GONE else View.VISIBLE
                cemeteryContactInfoTextView.text = TextUtils.fromHtmlText(cemeteryContact)

                val cemeteryPhone = mMemorialDetails.cemeteryPhone
                val cemeteryPhoneTextView = view.findViewById<TextView>(R.id.memorial_detail_cemetery_phone)
                cemeteryPhoneTextView.text = cemeteryPhone
                // The dial listener is attached only when a phone number is present, so a hidden
                // view never has one.
                if (cemeteryPhone.isBlank()) {
                    cemeteryPhoneTextView.visibility = View.GONE
                } else {
                    cemeteryPhoneTextView.visibility = View.VISIBLE
                    cemeteryPhoneTextView.setOnClickListener(MemorialDialClickListener(this, cemeteryPhone))
                }

                val cemeteryWeb = mMemorialDetails.cemeteryWebLink
                val cemeteryWebLinkView = view.findViewById<TextView>(R.id.memorial_detail_cemetery_web_link)
                cemeteryWebLinkView.text = cemeteryWeb
                // As with the phone number, the website listener is attached only for a non-blank
                // link.
                if (cemeteryWeb.isBlank()) {
                    cemeteryWebLinkView.visibility = View.GONE
                } else {
                    cemeteryWebLinkView.visibility = View.VISIBLE
                    cemeteryWebLinkView.setOnClickListener(MemorialWebsiteClickListener(this, cemeteryWeb))
                }

                val createdByName = mMemorialDetails.creatorPublicName
                val createdBySection = view.findViewById<View>(R.id.memorial_detail_created_by_section)
                val createdByVisibility = if (createdByName.isBlank()) View.GONE else View.VISIBLE
                createdBySection.visibility = createdByVisibility
                val createdByTextView = view.findViewById<TextView>(R.id.memorial_detail_created_by)
                createdByTextView.text = TextUtils.fromHtmlText(createdByName)
                val creatorContributorId = mMemorialDetails.creatorContributorId
                // A creatorContributorId of 0 means there is no creator to link to, so the name
                // stays plain text.
                if (creatorContributorId != 0) {
                    createdByTextView.setOnClickListener(MemorialDetailsIndexClickListener(this@MemorialDetailsFragment, creatorContributorId))
                }

                val managedByID = mMemorialDetails.contributorId
                // Managed-by is shown only for a non-zero contributor who is not the creator; for
                // example creator 10 and contributor 10 hides it, while creator 10 and contributor
                // 12 shows contributor 12's public name.
                if (managedByID != 0 && managedByID != creatorContributorId) {
                    val managedByName = mMemorialDetails.publicName
                    val managedBySection = view.findViewById<View>(R.id.memorial_detail_managed_by_section)
                    val managedByVisibility = if (managedByName.isBlank()) View.GONE else View.VISIBLE
                    managedBySection.visibility = managedByVisibility
                    val managedByTextView = view.findViewById<TextView>(R.id.memorial_detail_managed_by)
                    managedByTextView.text = TextUtils.fromHtmlText(managedByName)
                    managedByTextView.setOnClickListener(MemorialDetailsPositionClickListener(this@MemorialDetailsFragment, managedByID))
                } else {
                    view.findViewById<View>(R.id.memorial_detail_managed_by_section).visibility = View.GONE
                }

                (view.findViewById<View>(R.id.memorial_detail_memorial_id) as TextView).text = resources.getString(R.string.memorial_detail_memorial_id_label) + " " + mMemorialDetails.memorialId
                // The id line is the label string, a space, and the numeric id.
                view.findViewById<View>(R.id.memorial_detail_copy_memorial_id).setOnClickListener(CopyMemorialIdClickListener(this, hostActivity))
            }
        })
        // Set before loadDetails, so onCreateView running again while this view model still exists
        // skips the progress dialog.
        memorialViewModel.loading = true
        memorialViewModel.loadDetails(memorialSummary.memorialId)

        // Declares that this fragment adds menu items, so onCreateOptionsMenu is called.
        setHasOptionsMenu(true)

        return rootView
    }

    override fun onDetach() {
        super.onDetach()
        analyticsDriver.endFragment(MemorialDetailsFragment::class.java.simpleName)
    }

    /**
     * Runs on every invalidateOptionsMenu. Before details load only the four flag-driven groups
     * are set; the GPS item and photo limits need mMemorialDetails.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.memorial_detail, menu)
        menu.setGroupVisible(R.id.group_auth_required, isContributor)
        menu.setGroupVisible(R.id.group_owner_required, isCreator)
        // notPinned starts true, so pin is offered until observePinned reports a stored pin.
        menu.setGroupVisible(R.id.group_pin, notPinned)
        menu.setGroupVisible(R.id.group_unpin, !notPinned)
        if (this::mMemorialDetails.isInitialized) {
            Log.i("MEM-GPS", "Lat: ${mMemorialDetails.intermentLatitude} Long: ${mMemorialDetails.intermentLongitude}")
            // Takes the item at position 7 of the inflated memorial_detail menu, so changing the
            // order in that menu resource changes which item this code affects.
            val gpsMenuItem = menu.getItem(7)
            // Both coordinates at 0.0 means no location is stored, and the item is pinned to the
            // action bar. Any other pair, for example (40.1, -75.2), hides it.
            if (mMemorialDetails.intermentLatitude == 0.0 && mMemorialDetails.intermentLongitude == 0.0) {
                gpsMenuItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            } else {
                gpsMenuItem?.setVisible(false)
            }

            val photos = mMemorialDetails.photos
            // A null photo list counts as 0, but the limit checks below also require a non-null
            // list.
            val count = photos?.size ?: 0
            var addPhotoPermitted = !mMemorialDetails.noMorePhotos

            // Memorial-wide photo limits: 20 without a sponsor, 30 with one.
            if (addPhotoPermitted && photos != null && mMemorialDetails.sponsorContributorId == 0 && count == 20) {
                addPhotoPermitted = false
            }
            if (addPhotoPermitted && photos != null && mMemorialDetails.sponsorContributorId != 0 && count == 30) {
                addPhotoPermitted = false
            }
            // Stays -1 when no authenticated user is found, so per-contributor counts are never
            // taken for an unknown id.
            var userId = -1
            val user = userManager.getCurrentUser()
            // Per-contributor limits are checked only when the memorial-wide checks still permit
            // adding and an authenticated user exists.
            if (addPhotoPermitted && photos != null && user != null && user!!.isAuthenticated) {
                userId = userManager.getCurrentUser()?.contributorId ?: -1
                val photoCountForCurrentUser = mMemorialDetails.photoCountFromContributor(userId)

                // Per-contributor limits.
                if (mMemorialDetails.sponsorContributorId == 0 && photoCountForCurrentUser == 5) {
                    addPhotoPermitted = false
                }
                else if (mMemorialDetails.sponsorContributorId != 0 && mMemorialDetails.sponsorContributorId != userId && photoCountForCurrentUser == 5) {
                    addPhotoPermitted = false
                }
                else if (mMemorialDetails.sponsorContributorId != 0 && mMemorialDetails.sponsorContributorId != userId && mMemorialDetails.photos!!.size >= 20) {
                    addPhotoPermitted = false
                }
                // The sponsor may upload up to 15 photos.
                else if (mMemorialDetails.sponsorContributorId != 0 && mMemorialDetails.sponsorContributorId == userId && photoCountForCurrentUser == 15) {
                    addPhotoPermitted = false
                }
            }
            // The add-photo group's visibility is the final result of all the checks above.
            menu.setGroupVisible(R.id.group_add_photo_permited, addPhotoPermitted)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val implicitRequest = PhotoUploadSource.ImplicitRequest
        val generalMemorial = PhotoUploadSource.GeneralMemorial
        super.onActivityResult(requestCode, resultCode, data)
        // -1 stands for "no claimant" when details have not loaded, so it cannot match a real
        // contributorId.
        val contributorId = if (this::mMemorialDetails.isInitialized) mMemorialDetails.photoRequestClaimedById else -1
        val isFromRequest: Boolean
        // Without a pending claim choice, an upload counts as fulfilling the request only when the
        // current user is the one who claimed it; getCurrentUser must not be null here.
        if (!photoClaimPending) {
            val user = userManager.getCurrentUser()!!
            isFromRequest = user.contributorId == contributorId
        } else {
            isFromRequest = true
        }
        // Cleared before the request codes are handled, so one claim choice affects only this
        // single result.
        photoClaimPending = false
        when (requestCode) {
            // Request 1 uploads the file held in photoFile, once per path, tagged by
            // isFromRequest.
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val photoURI = photoFile
                    if (photoURI != null) {
                        val path = photoURI!!.absolutePath
                        if (!photoPaths.contains(path)) {
                            photoPaths.add(path)
                            uploadNewPhoto(mMemorialDetails, null, if (isFromRequest) implicitRequest else generalMemorial)
                        }
                    }
                }
            }
            // Request 2 passes the returned Intent to handleGalleryResult; a successful result is
            // assumed to carry data, or the !! throws.
            2 -> if (resultCode == Activity.RESULT_OK) {
                handleGalleryResult(resultCode, data!!, mMemorialDetails, null, if (isFromRequest) implicitRequest else generalMemorial)
            }
            // Requests 3 and 4 only refresh photos, and only with these custom result codes. Code
            // 4 with 201 also rebinds the photo-request button after the refresh.
            3 -> if (resultCode == 202) {
                refreshPhotos(false)
            }
            4 -> if (resultCode == 201) {
                refreshPhotos(true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Every branch falls through to the superclass, whose return value is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share -> {
                // From API 29 the share runs without asking for storage permission. Below that,
                // WRITE_EXTERNAL_STORAGE is needed, and a request with code 22 resumes sharing in
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= 29) {
                    shareMemorial()
                } else {
                    val hasPermission = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    if (!hasPermission) {
                        // When the system says a rationale is due, a snackbar explains it and its
                        // OK action asks for the permission; otherwise the permission is requested
                        // directly.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            val snackbar = Snackbar.make(requireActivity().findViewById<View>(android.R.id.content)!!, R.string.file_access_sharing, Snackbar.LENGTH_LONG)
                            snackbar.setAction(R.string.action_ok, RequestStoragePermissionClickListener(this))
                            snackbar.show()
                        } else {
                            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 22)
                        }
                    } else {
                        shareMemorial()
                    }
                }
            }
            // With an open photo request, the user is first asked whether the photo fulfils it;
            // PhotoClaimChoiceListener gets 0 for yes and 1 for no. Without a request, storage
            // permission is requested for a normal upload.
            R.id.action_photo -> if (mMemorialDetails.hasPhotoRequest()) {
                val activity = requireActivity()
                val claimRequestFulfillMsg = activity.resources?.getText(R.string.photo_claim_is_fulfilling_request)
                val yesClickListener = PhotoClaimChoiceListener(0, this)
                val affirmativeOption = activity.resources?.let { activity.getText(R.string.photo_claim_is_fulfilling_affirmative) }
                val noClickListener = PhotoClaimChoiceListener(1, this)
                val negativeOption = activity.resources?.let { activity.getText(R.string.photo_claim_is_fulfilling_negative) }
                ButtonDialog.newInstance(activity, title = null, msg = claimRequestFulfillMsg,
                        btn1Listener = yesClickListener, btn1Text = affirmativeOption, isTinted = false, btn2Listener = noClickListener,
                        btn2Text = negativeOption).show()
            } else {
                requestStoragePermission(true)
            }
            // Both items share one branch: a known pin is removed, otherwise a pin is created. The
            // choice depends on pinned, not on which item was tapped.
            R.id.action_pin, R.id.action_unpin -> {
                val pin = pinned
                val liveData: LiveData<*>
                if (pin != null) {
                    liveData = pinnedViewModel.unpin(pin)
                } else {
                    // The thumbnail is the first photo's fileName, or "" when there are no photos
                    // or that name is null.
                    var thumbnailUrl = ""
                    val photos = mMemorialDetails.photos
                    if (photos != null && photos.size > 0) {
                        val photo = photos[0]
                        val thumbnailUrlTemp = photo.fileName
                        if (thumbnailUrlTemp != null) {
                            thumbnailUrl = thumbnailUrlTemp
                        }
                    }

                    val memorialId = mMemorialDetails.memorialId
                    val firstName = mMemorialDetails.firstName
                    val lastName = mMemorialDetails.lastName
                    val middleName = mMemorialDetails.middleName
                    val birthDate = mMemorialDetails.birthYear
                    val deathDate = mMemorialDetails.deathYear
                    liveData = pinnedViewModel.pin(memorialId, firstName, lastName, middleName, birthDate, deathDate, thumbnailUrl)
                }
                // Observed with the fragment itself as the lifecycle owner rather than the view's,
                // and handled by MemorialDetailsObserver.
                liveData.observe(this, MemorialDetailsObserver(this))
            }
            R.id.action_edit -> {
                val args = Bundle()
                // These destinations get the details under the key "memorialDetails"; the
                // photo-request button uses "MemorialDetails", and bundle keys are case-sensitive.
                args.putParcelable("memorialDetails", mMemorialDetails)
                NavHostFragment.findNavController(this).navigate(R.id.action_memorialDetailsFragment_to_addEditMemorialFragment, args, null)
            }
            R.id.action_link -> {
                val linkArgs = Bundle()
                linkArgs.putParcelable("memorialDetails", mMemorialDetails)
                NavHostFragment.findNavController(this).navigate(R.id.action_memorialDetailsFragment_to_linkRelativeMemorialsFragment, linkArgs, null)
            }
            // The GPS update runs only through runIfSignedIn, whose permission handling ends in
            // request code 21.
            R.id.action_add_gps -> runIfSignedIn(GpsPermissionRunnable(this))
            R.id.action_save_to -> {
                val bundle = Bundle()
                bundle.putParcelable("memorialDetails", mMemorialDetails)
                NavHostFragment.findNavController(this).navigate(R.id.action_memorialDetailsFragment_to_addToVirtualCemeteryFragment, bundle, null)
            }
            // Only the positive button has a listener; the negative one just closes the dialog.
            R.id.action_delete -> {
                val dialog = ButtonDialog(requireActivity())
                dialog.setTitle(R.string.action_delete)
                val message = resources.getString(R.string.memorial_action_delete_memorial_confirm_question)
                dialog.setMessage(message)
                val negative = resources.getString(R.string.action_no)
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negative, null)
                val positive = resources.getString(R.string.action_yes)
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, positive, MemorialDeleteClickListener(this))
                dialog.show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // A grant for code 21 starts the GPS update and a grant for code 22 starts sharing; a
            // denial does nothing. Other codes go to the superclass.
            21 -> if (grantResults.size >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                updateGpsLocation()
            }
            22 -> if (grantResults.size >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareMemorial()
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Matches the factory that RelativesWidget.bindRelationships expects: one listener for each
     * relationship.
     */
    private fun relationshipClickListener(relationship: Relationship): View.OnClickListener {
        return RelationshipClickListener(this, relationship)
    }

    /**
     * Retrofit callback for refreshPhotos. It owns the progress dialog that refreshPhotos opened
     * and either dismisses it or hands it on to loadPhotoRequests.
     */
    class PhotoLoadCallback(val memorialDetailsFragment: MemorialDetailsFragment, val view: View, private val refresh: Boolean, private val dialog: IndeterminateDialog) : Callback<Wrapper<PhotoDto>> {

        override fun onResponse(call: Call<Wrapper<PhotoDto>>, response: Response<Wrapper<PhotoDto>>) {
            // A response that arrives after the fragment has left its activity is ignored.
            if (memorialDetailsFragment.activity == null) return
            // A non-2xx response, an empty body and a null result are all treated as errors.
            if (!response.isSuccessful() || response.body() == null || response.body()!!.result == null) showErrorAndDismiss() else {
                val result = response.body()!!.result
                memorialDetailsFragment.mMemorialDetails.photos = result!!.photos
                // When the cemetery has a photo, one entry is taken to be that default, so more
                // than one photo is needed; for example 1 photo gives false and 2 give true.
                // Without a cemetery photo any photo counts.
                val hasNonDefault = result!!.photos.size > if (memorialDetailsFragment.mMemorialDetails.cemeteryHasPhoto) 1 else 0
                val photos = if (memorialDetailsFragment.mMemorialDetails.intermentHasPhoto || memorialDetailsFragment.mMemorialDetails.personHasPhoto || hasNonDefault) memorialDetailsFragment.mMemorialDetails.photos else null
                memorialDetailsFragment.setupGallery(view, photos)
                // When refreshing for a request, the dialog stays open while loadPhotoRequests
                // runs; PhotoRefreshRunnable then rebinds the request button.
                if (refresh) {
                    val runnable = PhotoRefreshRunnable(this)
                    memorialDetailsFragment.loadPhotoRequests(memorialDetailsFragment.mMemorialDetails, dialog, false, runnable)
                } else {
                    dialog.dismiss()
                }
            }
        }

        override fun onFailure(call: Call<Wrapper<PhotoDto>>, t: Throwable) {
            Log.e("MemorialDetailsFragment", "Error loading photos", t)
            showErrorAndDismiss()
        }

        /**
         * The toast needs an attached activity; the dialog is dismissed either way.
         */
        private fun showErrorAndDismiss() {
            dialog.dismiss()
            val activity = memorialDetailsFragment.activity
            if (activity != null) {
                Toast.makeText(activity, R.string.memorial_details_error_updating_photos_message, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Does nothing unless both the activity and the view exist; addingRequest becomes
     * PhotoLoadCallback's refresh flag.
     */
    fun refreshPhotos(addingRequest: Boolean) {
        val activity = activity
        val rootView = view
        if (activity != null && rootView != null) {
            val dialog = IndeterminateDialog(activity, R.string.memorial_detail_getting_updated_memorial)
            dialog.show()
            val call = mFrontendMemorialService.getMemorialPhotos(mMemorialDetails.memorialId)
            call.enqueue(PhotoLoadCallback(this, rootView, addingRequest, dialog))
        }
    }

    /**
     * Picks the button's look and its navigation target from the photo-request state: claimed by
     * the current user leads to the fulfil screen, claimed by someone else stays on that target
     * with a claimed label, and open leads to the claim screen. With no request, it leads to the
     * add-request screen.
     */
    private fun bindPhotoRequestButton(root: View) {
        var fragmentId: Int
        if (activity == null) return
        val photoRequestButton = root.findViewById<AncestryTextView>(R.id.memorial_request_button)
        if (mMemorialDetails.hasPhotoRequest()) {
            photoRequestButton.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.orange))
            fragmentId = R.id.action_memorialDetailsFragment_to_fulfillClaimedPhotoRequestFragment
            // The elvis operator binds tighter than ==, so with no current user the claimant is
            // compared with 0.
            if (mMemorialDetails.isPhotoRequestClaimed && mMemorialDetails.photoRequestClaimedById == userManager.getCurrentUser()?.contributorId ?: 0) {
                photoRequestButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.claimed_white_icon, 0, 0, 0)
                photoRequestButton.setText(R.string.photo_claim_fulfill_photo_request)
            } else if (mMemorialDetails.isPhotoRequestClaimed) {
                photoRequestButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.claimed_white_icon, 0, 0, 0)
                photoRequestButton.setText(R.string.memorial_detail_photo_request_claimed)
            } else {
                photoRequestButton.setText(R.string.memorial_detail_photo_requested)
                fragmentId = R.id.action_memorialDetailsFragment_to_claimPhotoRequestFragment
            }
        } else {
            photoRequestButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.make_request_white_icon, 0, 0, 0)
            photoRequestButton.setBackgroundColor(ContextCompat.getColor(requireActivity(), android.R.color.transparent))
            photoRequestButton.setText(R.string.memorial_detail_photo_request)
            fragmentId = R.id.action_memorialDetailsFragment_to_addPhotoRequestFragment
            // With no request, the button is hidden for a famous memorial that already has a grave
            // photo, and for a memorial with cemeteryId 0.
            if (mMemorialDetails.isFamous && mMemorialDetails.hasGravePhoto()) {
                photoRequestButton.visibility = View.GONE
            } else if (mMemorialDetails.cemeteryId == 0) {
                photoRequestButton.visibility = View.GONE
            }
        }
        // Captured in a val so the click listener uses the target chosen above.
        val finalDestination = fragmentId
        photoRequestButton.setOnClickListener(object : ClickGuard.SingleClickListener() {
            override fun onSafeClick(view: View) {
                val args = Bundle()
                args.putParcelable("MemorialDetails", mMemorialDetails)
                NavHostFragment.findNavController(this@MemorialDetailsFragment).navigate(finalDestination, args, null)
            }
        })
    }

    override fun clearViewState() {

    }

    /**
     * Shares the photo on the gallery's current page when one exists, otherwise text only. gallery
     * must already be set up, or the !! throws.
     */
    fun shareMemorial() {
        var intentIsValid = false
        val photos = mMemorialDetails.photos
        val galleryIndex = gallery!!.viewPager.currentItem
        // The index must be inside the list; for example 3 photos with index 2 is valid, while
        // index 3 falls back to a text-only share.
        if ((mMemorialDetails.personHasPhoto || mMemorialDetails.intermentHasPhoto) && photos!!.size > galleryIndex) {
            intentIsValid = true
        }
        val titlePart = resources.getString(R.string.memorial_action_share_action_subject)
        // The subject string's format placeholder is filled with the memorial's full name.
        val title = String.format(titlePart, mMemorialDetails.fullName)
        val linkPart = resources.getString(R.string.memorial_action_share_action_subject_in_message_ending)
        // The body is the subject, a closing phrase, a blank line, and a fixed link that ends with
        // this memorial's id.
        val desc = title + " " + linkPart + "\n\nhttps://old.memorial-site.example/cgi-bin/fg.cgi?page=gr&GRid=" + mMemorialDetails.memorialId

        // Share the currently shown photo when there is one.
        if (intentIsValid) {
            val photo = photos!![galleryIndex]
            val request = Picasso.get().load(Uri.parse(photo.fileName))
            // A target height of 0 lets Picasso keep the aspect ratio at 800 pixels wide;
            // PhotoShareTarget receives the loaded image together with the title and body.
            request.resize(800, 0)
            request.placeholder(R.drawable.landing_search_memorial)
            request.error(R.drawable.no_photo_thumbnail)
            request.into(PhotoShareTarget(this@MemorialDetailsFragment, title, desc, photo))
        } else {
            sendShareIntent(title, desc)
        }
    }

    /**
     * Sends a plain-text ACTION_SEND through a chooser; the flag added depends on whether the
     * device runs Lollipop or later.
     */
    fun sendShareIntent(title: String, desc: String) {
        val intent = Intent(Intent.ACTION_SEND)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        } else {
            //noinspection deprecation
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, desc)
        startActivity(Intent.createChooser(intent, resources.getString(R.string.memorial_action_how_to_share_title)))
    }

    fun bindLocation(root: View) {
        val locationContainer = root.findViewById<View>(R.id.memorial_detail_location_container)
        val latitude = mMemorialDetails.intermentLatitude
        val longitude = mMemorialDetails.intermentLongitude
        // Both coordinates must be non-zero; for example (51.5, 0.0) hides the whole container.
        if (latitude != 0.0 && longitude != 0.0) {
            locationContainer.visibility = View.VISIBLE
            val format = resources.getString(R.string.location_display_format)
            // The coordinates are narrowed to Float before being formatted with the location
            // format string.
            val location = String.format(format, latitude.toFloat(), longitude.toFloat())
            val locationText = root.findViewById<View>(R.id.memorial_detail_location) as TextView
            locationText.text = location
            root.findViewById<View>(R.id.memorial_detail_nav_button).setOnClickListener(object : ClickGuard.SingleClickListener() {
                override fun onSafeClick(view: View) {
                    // The coordinates are read when the button is clicked, not when it is bound,
                    // and the map opens at zoom 19.
                    openMap(mMemorialDetails.intermentLatitude, mMemorialDetails.intermentLongitude, 19, null)
                }
            })
        } else {
            locationContainer.visibility = View.GONE
        }
    }

    /**
     * Each emission from the stored pin lookup updates pinned and notPinned and rebuilds the menu.
     * A null result means the memorial is not pinned.
     */
    fun observePinned() {
        pinnedViewModel.pinnedDao.getById(mMemorialDetails.memorialId).observe(viewLifecycleOwner, object : Observer<Pinned?> {
            override fun onChanged(result: Pinned?) {
                pinned = result
                notPinned = pinned == null
                requireActivity().invalidateOptionsMenu()
            }
        })
    }

    /**
     * Hides the header and the scroll content and shows the no-results container in their place.
     */
    private fun showNoResults(rootView: View) {
        rootView.findViewById<View>(R.id.llHeader).visibility = View.GONE
        rootView.findViewById<View>(R.id.svMemorial).visibility = View.GONE
        rootView.findViewById<View>(R.id.memorial_no_results_container).visibility = View.VISIBLE
    }

    /**
     * Runs after loadPhotoRequests so the request button matches the freshly loaded request state.
     */
    class PhotoRefreshRunnable(private val loadCallback: PhotoLoadCallback) : Runnable {
        override fun run() {
            loadCallback.memorialDetailsFragment.bindPhotoRequestButton(loadCallback.view)
        }
    }

    /**
     * The dialog stays visible until a branch below closes it or hands it on.
     */
    fun updateGpsLocation() {
        val dialog = IndeterminateDialog(requireActivity(), R.string.upload_photo_waiting_on_gps_location)
        dialog.show()
        locationManager.requestLocation().observe(this, Observer<LocationPayload?> { result ->
            val payload = result!!
            val resolution = payload.resolution
            // A payload with a resolution means location settings must be changed first; its
            // intent sender is started with request code 88.
            if (resolution != null) {
                dialog.dismiss()
                try {
                    val intentSender = resolution.resolution.intentSender
                    startIntentSenderForResult2(intentSender, 88)
                } catch (e: IntentSender.SendIntentException) {
                    Toast.makeText(activity, "Error requesting location services.", Toast.LENGTH_LONG).show()
                }
            } else {
                val location = payload.location
                if (location == null) {
                    dialog.dismiss()
                    showGpsFailureDialog(null)
                } else {
                    // The same dialog is retitled for the upload and passed through LatLonUpdate
                    // to MemorialLatLonCallback together with the coordinates.
                    dialog.setTitle(R.string.memorial_action_add_gps_progress)
                    val latitude = location.latitude
                    val longitude = location.longitude
                    val horizontalAccuracy = location.accuracy.toDouble()
                    val verticalAccuracy = location.altitude.toInt()
                    val call = memorialService.updateMemorialLatLon(mMemorialDetails.memorialId, latitude, longitude, verticalAccuracy, horizontalAccuracy)
                    call.enqueue(MemorialLatLonCallback(LatLonUpdate(this, dialog), latitude, longitude))
                }
            }
        })
    }

    fun showGpsFailureDialog(error: String?) {
        val activity: FragmentActivity? = activity
        if (activity != null) {
            val dialog = ButtonDialog(activity)
            dialog.setTitle(R.string.memorial_action_update_gps_coords_failure_title)
            val message: String
            // Only this exact server message gets the "coordinates not in cemetery" text; any
            // other message, or null, gets the generic failure title as the message.
            if (error != null && error == "coordinate does not appear to be in cemetery.") {
                message = resources.getString(R.string.memorial_update_gps_coords_bad_coords_user_message)
            } else {
                message = resources.getString(R.string.memorial_action_update_gps_coords_failure_title)
            }
            dialog.setMessage(message)
            // The only button is dismiss, whose listener is given the same dialog.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, resources.getString(R.string.action_dismiss), DismissDialogListener(dialog))
            dialog.show()
        }
    }

    /**
     * Starts true, so the pin group shows until observePinned reports a stored pin.
     */
    private var notPinned = true

    /** The fragment and the memorial whose details MemorialDetailsLoadTask loads again. */
    class MemorialLoader(@JvmField val fragment: MemorialDetailsFragment, @JvmField val memorial: MemorialDetails)

    /** The fragment and the progress dialog of a GPS update, for MemorialLatLonCallback. */
    class LatLonUpdate(@JvmField val fragment: MemorialDetailsFragment, @JvmField val progressDialog: IndeterminateDialog)

    /**
     * Same backing field as mMemorialDetails, so reading it before a successful load throws.
     */
    val memorialDetails: MemorialDetails
        get() = mMemorialDetails

    // Entry points for the Java listeners in app.ui.listeners.
    companion object {
        /**
         * Like the getter, this throws if details have not loaded yet.
         */
        @JvmStatic fun getMemorialDetails(fragment: MemorialDetailsFragment): MemorialDetails = fragment.mMemorialDetails
        @JvmStatic fun showGpsFailureDialog(fragment: MemorialDetailsFragment, error: String?) = fragment.showGpsFailureDialog(error)
        @JvmStatic fun updateGpsLocationOf(fragment: MemorialDetailsFragment) = fragment.updateGpsLocation()
        @JvmStatic fun observePinnedOf(fragment: MemorialDetailsFragment) = fragment.observePinned()
        @JvmStatic fun sendShareIntentOf(fragment: MemorialDetailsFragment, title: String, desc: String) = fragment.sendShareIntent(title, desc)
        /**
         * Gives Java code access to the private relationshipClickListener factory.
         */
        @JvmStatic fun relationshipClickListener(fragment: MemorialDetailsFragment, relationship: Relationship): View.OnClickListener = fragment.relationshipClickListener(relationship)
    }
}
