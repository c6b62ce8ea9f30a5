/*
 * Shows a photo request that someone has claimed, and lets the claiming user either fulfill it
 * with a new photo or release the claim. onCreateView reads the MemorialDetails parcelable from
 * the arguments and keeps it in memorialDetails. It compares the signed-in user's contributorId
 * with the requester and claimer ids to choose the labels and decide which buttons stay visible.
 * Fulfilling starts at requestStoragePermission and comes back through onActivityResult, which
 * uploads the chosen photo against the same stored memorialDetails, so onCreateView must run
 * first.
 */
package com.mirodex.melvolin.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.support.ClickGuard.SingleClickListener
import app.ui.ViewUtils
import app.ui.listeners.PhotoUploadSource
import com.mirodex.melvolin.R
import com.mirodex.melvolin.model.MemorialDetails
import dagger.android.support.AndroidSupportInjection

class FulfillClaimedPhotoRequestFragment : PhotoUploadBaseFragment() {
    /**
     * Assigned only in onCreateView and then read by the click handlers and onActivityResult; it
     * stays null until the view is created, so those later reads assume onCreateView has already
     * run.
     */
    private var memorialDetails: MemorialDetails? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
        analyticsDriver.startFragment(FulfillClaimedPhotoRequestFragment::class.java.simpleName)
    }

    /**
     * Silences the lint warning about String.format being called without an explicit Locale, which
     * the claimed-by text below does.
     */
    @SuppressLint("DefaultLocale")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Because the parent is null and attachToRoot is false, the root's XML layout params are
        // not resolved against the container.
        val rootView = inflater.inflate(R.layout.fragment_fulfill_claimed_photo_request, null, false)

        // The !! throws if the fragment has no arguments Bundle; a missing key leaves
        // memorialDetails null, and the later !! reads then throw.
        memorialDetails = arguments!!.getParcelable("MemorialDetails")
        // Throws if no user is signed in; every ownership check below depends on this user.
        val user = userManager.currentUser!!

        // When the user is the requester, the label shows the localized "you" keyword instead of
        // the requester's name.
        val isUserSameAsRequester = user.contributorId == memorialDetails!!.photoRequestedById

        val requestedByView = rootView.findViewById<View>(R.id.photo_requested_by) as TextView
        requestedByView.text = if (isUserSameAsRequester)
            resources.getString(R.string.photo_request_you_keyword)
        else
            memorialDetails!!.photoRequestedByName

        // Tapping opens the requester's contributor page even when the requester is the current
        // user.
        requestedByView.setOnClickListener(object : SingleClickListener() {
            override fun onSafeClick(view: View?) {
                navigateToContributor(memorialDetails!!.photoRequestedById)
            }
        })

        val requestNotesView = rootView.findViewById<View>(R.id.photo_request_notes) as TextView
        requestNotesView.text = memorialDetails!!.photoRequestNotes2
        val requestNotesLabelView: View = rootView.findViewById(R.id.photo_request_notes_label)
        // The label is hidden when the notes are null, empty or whitespace-only, while the notes
        // view still receives the text as it is.
        requestNotesLabelView.visibility = if (!memorialDetails!!.photoRequestNotes2.isNullOrBlank()) View.VISIBLE else View.GONE

        // Chooses between the action branch for the claimer and the read-only branch for everyone
        // else.
        val isClaimedByUser = user.contributorId == memorialDetails!!.photoRequestClaimedById
        val fulfillButton = rootView.findViewById<View>(R.id.photo_request_fulfill_button)

        val unclaimButton = rootView.findViewById<View>(R.id.photo_request_unclaim_button)

        if (isClaimedByUser) {
            fulfillButton.setOnClickListener(object : SingleClickListener() {
                override fun onSafeClick(view: View?) {
                    requestStoragePermission(true)
                }
            })

            unclaimButton.setOnClickListener(object : SingleClickListener() {
                override fun onSafeClick(v: View?) {
                    // Passes the action name plus three message resources whose names read as
                    // in-progress, success and failure; the base class decides how they are used.
                    performPhotoRequestAction(
                        "unclaimPhotoRequest",
                            memorialDetails!!,
                            R.string.photo_request_claimed_unclaiming,
                            R.string.photo_request_claimed_unclaim_success,
                            R.string.failure_to_unclaim_photo_request)
                }
            })
        } else {
            // A claim held by another user removes both actions, so neither the fulfill nor the
            // unclaim path can be reached from this screen.
            fulfillButton.visibility = View.GONE
            unclaimButton.visibility = View.GONE

            val claimedByView = rootView.findViewById<View>(R.id.photo_request_claimed_by) as TextView
            // The string resource must contain one format placeholder, which is filled with the
            // claimer's name.
            claimedByView.text = String.format(
                    resources.getString(R.string.photo_request_claimed_by_other_user),
                    memorialDetails!!.photoRequestClaimedByName)

            claimedByView.setOnClickListener(object : SingleClickListener() {
                override fun onSafeClick(v: View?) {
                    navigateToContributor(memorialDetails!!.photoRequestClaimedById)
                }
            })

            val reportProblem = rootView.findViewById<View>(R.id.photo_request_report_problem)
            // The report-problem view is hidden only for non-claimers; for the claimer it keeps
            // its layout visibility.
            reportProblem.visibility = View.GONE
        }

        // Runs in both branches, after the claim-specific views are set up.
        bindReportedProblems(rootView, memorialDetails!!)

        return rootView
    }

    override fun onDetach() {
        super.onDetach()
        analyticsDriver.endFragment(FulfillClaimedPhotoRequestFragment::class.java.simpleName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both result paths tag the upload as an explicit request.
        val photoSource = PhotoUploadSource.ExplicitRequest
        // The base class handles the result first, then this method adds its own handling.
        super.onActivityResult(requestCode, resultCode, data)
        // Code 1 uploads only on RESULT_OK and passes no intent data; code 2 forwards any
        // resultCode to handleGalleryResult, but only when data is non-null; any other code is
        // ignored here.
        when (requestCode) {
            // Photo taken with the camera
            1 -> if (resultCode == Activity.RESULT_OK) uploadNewPhoto(
                    memorialDetails,
                    null,
                    photoSource
            )
            // Photo picked from the gallery
            2 -> if (data != null) {
                handleGalleryResult(
                        resultCode,
                        data,
                        memorialDetails,
                        null,
                        photoSource
                )
            }
        }
    }

    /**
     * The fragment keeps no view state of its own to reset.
     */
    override fun clearViewState() {}
}
