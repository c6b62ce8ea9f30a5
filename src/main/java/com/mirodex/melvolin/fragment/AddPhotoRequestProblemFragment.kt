/*
 * A screen for reporting a problem with a memorial's photo request, sent with a note and an
 * optional removal request. The memorial is read from the arguments only when the report item is
 * pressed, not when the view is created. The checkbox value is converted by
 * OldStackService.getParameterValue before it goes to the service. The callback gets the fragment,
 * the memorial, the progress dialog and the resources, so it can act on the reply. Each time the
 * screen resumes, a user who is not logged in is sent to sign-in.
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
import android.widget.CheckBox
import android.widget.EditText
import app.dialog.IndeterminateDialog
import app.ui.listeners.ReportProblemCallback
import com.mirodex.melvolin.R
import com.mirodex.melvolin.http.services.OldStackService
import com.mirodex.melvolin.model.MemorialDetails
import javax.inject.Inject
import androidx.navigation.Navigation
import com.google.gson.Gson
import dagger.android.support.AndroidSupportInjection

class AddPhotoRequestProblemFragment : BaseFragment() {


    companion object {
        @JvmField val TAG = AddPhotoRequestFragment::class.java.simpleName
    }

    /**
     * Dagger fills this field during AndroidSupportInjection.inject in onAttach, so it is null
     * before attach.
     */
    @JvmField
    @Inject
    var gson : Gson? = null

    override fun clearViewState() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
        analyticsDriver.startFragment(AddPhotoRequestProblemFragment::class.java.simpleName)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.add_photo_request_problem, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_add_photo_request_problem, null, false)
        setHasOptionsMenu(true)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        analyticsDriver.endFragment(AddPhotoRequestProblemFragment::class.java.simpleName)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_report -> {
                // Read again on every press; if the "MemorialDetails" argument is missing, the !!
                // in the service call throws.
                val memorialDetails = requireArguments().getParcelable<MemorialDetails>("MemorialDetails")
                // The resources are captured here so they can be handed to ReportProblemCallback
                // along with the memorial.
                val res = resources
                val view = requireView()
                val problemDescription = view.findViewById<EditText>(R.id.report_problem_description)
                // Only the checked state is sent, after getParameterValue turns the boolean into
                // the form the service takes.
                val isRemoveRequestBoolean =
                    view.findViewById<CheckBox>(R.id.report_problem_remove_request).isChecked

                val progressDialog =
                    IndeterminateDialog(requireActivity(), R.string.memorial_detail_getting_updated_memorial)
                progressDialog.show()
                photoService.addPhotoRequestProblem(
                    "addPhotoRequestProblem",
                    memorialDetails!!.memorialId,
                    memorialDetails!!.photoRequestId,
                    OldStackService.getParameterValue(isRemoveRequestBoolean),
                    problemDescription.text.toString(),
                    userManager.currentUser()!!.contributorId,
                    userManager.currentUser()!!.tokenOrBlank
                ).enqueue(ReportProblemCallback(this@AddPhotoRequestProblemFragment, memorialDetails, progressDialog, res))
                // The item is consumed as soon as the call is queued; the dialog is dismissed by
                // the callback, not here.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs when the user comes back from sign-in, so the check repeats until
        // isLoggedIn is true. currentUser() itself must not be null.
        if (!userManager.currentUser()!!.isLoggedIn) {
            Navigation.findNavController(requireView()).navigate(R.id.action_global_signInFragment, null, null)
        }
    }
}
