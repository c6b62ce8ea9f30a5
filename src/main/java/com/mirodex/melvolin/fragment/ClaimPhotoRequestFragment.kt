/*
 * Shows the details of a memorial's photo request and lets the user delete, claim or fulfil it.
 * onCreateView reads MemorialDetails from the arguments and branches on whether the signed-in user
 * made the request: the requester gets a delete button, and anyone else gets the requester's name
 * and a claim button. Delete and claim both end in performPhotoRequestAction, with an action name
 * and three string resources for progress, success and failure. Fulfilling asks for storage
 * permission. onActivityResult then sends the camera or gallery result to the upload methods,
 * using the memorialDetails read in onCreateView.
 */
package com.mirodex.melvolin.fragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.mirodex.melvolin.R
import app.ui.listeners.PhotoUploadSource
import com.mirodex.melvolin.model.MemorialDetails
import app.support.ClickGuard
import app.dialog.ButtonDialog
import dagger.android.support.AndroidSupportInjection

class ClaimPhotoRequestFragment : PhotoUploadBaseFragment() {

    /**
     * Null until onCreateView reads the arguments; the click handlers and onActivityResult read it
     * afterwards.
     */
    private var memorialDetails: MemorialDetails? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_claim_photo_request, null, false)

        // Throws if the fragment was created without arguments.
        memorialDetails = arguments!!.getParcelable("MemorialDetails")

        val requestedByLabel = rootView.findViewById<View>(R.id.photo_requested_by_label) as TextView
        val requestedBy = rootView.findViewById<View>(R.id.photo_requested_by) as TextView
        val deleteButton: View = rootView.findViewById(R.id.photo_request_delete_button)
        val claimButton: View = rootView.findViewById(R.id.photo_request_claim_button)
        val fulfillNowButton: Button = rootView.findViewById(R.id.photo_request_fulfill_now)

        // The requester branch needs both a login and a matching id, so a signed-out user whose
        // contributorId equals photoRequestedById still gets the name and claim button.
        val user = userManager.user!!
        if (user.isLoggedIn && user.contributorId == memorialDetails!!.photoRequestedById) {
            requestedByLabel.setText(R.string.photo_requested_by_you)
            // The name view is hidden in this branch, so the label itself becomes the link to the
            // requester.
            requestedByLabel.setOnClickListener(object : ClickGuard.SingleClickListener() {
                override fun onSafeClick(v: View) {
                    navigateToContributor(memorialDetails!!.photoRequestedById)
                }
            })
            requestedBy.visibility = View.GONE

            deleteButton.visibility = View.VISIBLE
            claimButton.visibility = View.GONE
        } else {
            requestedBy.text = memorialDetails!!.photoRequestedByName
            requestedBy.setOnClickListener(object : ClickGuard.SingleClickListener() {
                override fun onSafeClick(v: View) {
                    navigateToContributor(memorialDetails!!.photoRequestedById)
                }
            })
            deleteButton.visibility = View.GONE

            claimButton.visibility = View.VISIBLE
            // Only non-requesters have the report-problem view hidden; in the requester branch it
            // keeps its layout visibility.
            val reportProblem: View = rootView.findViewById(R.id.photo_request_report_problem)
            reportProblem.visibility = View.GONE
        }

        val photoRequestNotes: TextView = rootView.findViewById(R.id.photo_request_notes)
        photoRequestNotes.text = memorialDetails!!.photoRequestNotes2
        val photoRequestNotesLabel: View = rootView.findViewById(R.id.photo_request_notes_label)
        // The label is hidden when the notes are null, empty or whitespace, e.g. "  " hides the
        // label while the text view still receives "  ".
        val hasNotes = !memorialDetails!!.photoRequestNotes2.isNullOrBlank()
        photoRequestNotesLabel.visibility = if (hasNotes) View.VISIBLE else View.GONE

        deleteButton.setOnClickListener(object : ClickGuard.SingleClickListener() {
            override fun onSafeClick(v: View) {
                // The dialog is built only while an activity is attached, so requireActivity below
                // returns it instead of throwing.
                activity?.let {
                    val context = requireActivity()
                    val title = context.resources?.getText(R.string.action_delete)
                    val message = context.resources?.getText(R.string.photo_request_delete_confirm_question)
                    val negativeText = if (context.resources == null) null else context.getText(R.string.action_no)
                    // Only the Yes button triggers removal; the No button is given no listener.
                    val positiveListener = DialogInterface.OnClickListener { _, _ ->
                        performPhotoRequestAction(
                            "removePhotoRequest",
                            memorialDetails!!,
                            R.string.action_deleting,
                            R.string.action_delete_success,
                            R.string.failure_to_delete_photo_request
                        )
                    }
                    val positiveText = if (context.resources == null) null else context.getText(R.string.action_yes)
                    val buttonDialog = ButtonDialog(context, false, null)
                    buttonDialog.setTitle(title)
                    buttonDialog.setMessage(message)
                    buttonDialog.positiveListener = positiveListener
                    buttonDialog.positiveText = positiveText
                    buttonDialog.negativeListener = null
                    buttonDialog.negativeText = negativeText
                    buttonDialog.negativeTinted = false
                    buttonDialog.neutralListener = null
                    buttonDialog.neutralText = null
                    buttonDialog.neutralTinted = false
                    buttonDialog.iconResId = 0
                    buttonDialog.show()
                }
            }
        })

        claimButton.setOnClickListener(object : ClickGuard.SingleClickListener() {
            override fun onSafeClick(v: View) {
                // Claiming goes through runIfSignedIn; delete needs no such check because it is
                // only visible to a signed-in requester.
                runIfSignedIn(Runnable {
                    performPhotoRequestAction(
                        "claimPhotoRequest",
                        memorialDetails!!,
                        R.string.photo_request_claiming,
                        R.string.photo_request_claim_success,
                        R.string.failure_to_claim_photo_request
                    )
                })
            }
        })
        // This uses a plain listener, unlike the ClickGuard.SingleClickListener used by the other
        // buttons.
        fulfillNowButton.setOnClickListener { requestStoragePermission(true) }

        // Runs after either branch, with the same details.
        bindReportedProblems(rootView, memorialDetails!!)

        return rootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
        analyticsDriver.startFragment(ClaimPhotoRequestFragment::class.java.simpleName)
    }

    override fun clearViewState() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Camera and gallery uploads are both tagged with this one source.
        val source = PhotoUploadSource.ExplicitRequest
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 returns from the camera, 2 from the photo picker
        when (requestCode) {
            // The camera result is used only on RESULT_OK.
            1 -> if (resultCode == Activity.RESULT_OK) uploadNewPhoto(memorialDetails, null, source)
            // A gallery result without data (for example a cancelled picker) is ignored.
            2 -> if (data != null) handleGalleryResult(resultCode, data, memorialDetails, null, source)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with startFragment in onAttach.
        analyticsDriver.endFragment(ClaimPhotoRequestFragment::class.java.simpleName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
