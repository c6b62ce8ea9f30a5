/*
 * A form where the user writes notes for a photo request on a memorial and submits them from the
 * options menu. onCreateView inflates the layout, reads the memorial from the arguments into a
 * field, and turns on the options menu that onCreateOptionsMenu fills. Choosing the create item
 * hides the keyboard, shows a progress dialog and enqueues the request. The callback receives both
 * the fragment and the dialog, so what happens after the reply is handled there. onAttach and
 * onDetach bracket the analytics session with the class name.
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
import androidx.fragment.app.FragmentActivity
import app.dialog.IndeterminateDialog
import app.support.UiUtils
import app.ui.listeners.AddPhotoRequestCallback
import com.mirodex.melvolin.R
import com.mirodex.melvolin.model.MemorialDetails
import dagger.android.support.AndroidSupportInjection

class AddPhotoRequestFragment : BaseFragment() {
    companion object {
        @JvmField val TAG = AddPhotoRequestFragment::class.java.simpleName
    }

    /**
     * Set from the "MemorialDetails" argument in onCreateView and read on submit, where it must be
     * non-null because the memorial id is taken with !!.
     */
    @JvmField var memorialDetails: MemorialDetails? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
        analyticsDriver.startFragment(AddPhotoRequestFragment::class.java.simpleName)
    }

    override fun clearViewState() {
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.add_photo_request, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_photo_request, null, false)
        memorialDetails = requireArguments().getParcelable("MemorialDetails")
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected would not be called for
        // this fragment, and the create item would never appear.
        setHasOptionsMenu(true)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        analyticsDriver.endFragment(AddPhotoRequestFragment::class.java.simpleName)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_create -> {
                val view = requireView()
                val editText = view.findViewById<EditText>(R.id.photo_request_notes)
                val hostActivity: FragmentActivity? = activity
                // The keyboard is hidden before the dialog is shown, so it does not stay open over
                // the progress message.
                UiUtils.hideKeyboard(hostActivity)

                val progressDialog = IndeterminateDialog(requireActivity(), R.string.action_saving)
                progressDialog.show()

                // The first two arguments are literals passed as they stand. A signed-in current
                // user must exist, because its contributor id and token are read with !!.
                photoService.addPhotoRequest(
                    "addPhotoRequest",
                    "N",
                    memorialDetails!!.memorialId,
                    editText.text.toString(),
                    userManager.currentUser()!!.contributorId,
                    userManager.currentUser()!!.tokenOrBlank
                ).enqueue(AddPhotoRequestCallback(this@AddPhotoRequestFragment, progressDialog))
                // Returns true once the request is queued; success or failure arrives later
                // through AddPhotoRequestCallback.
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
