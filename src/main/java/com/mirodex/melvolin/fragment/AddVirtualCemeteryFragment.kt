/*
 * A form for creating a virtual cemetery from a name and a public-visibility checkbox, submitted
 * from the options menu. The name is trimmed and checked first: a blank name shows a Snackbar and
 * sends nothing. A valid name is wrapped in a VirtualCemetery with the checkbox flag and sent
 * through virtualCemeteryService, while a progress dialog is shown. CreateVirtualCemeteryCallback
 * gets the fragment and the dialog, so what follows creation is decided there. On resume, a user
 * who is not logged in is redirected to sign-in.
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
import app.ui.listeners.CreateVirtualCemeteryCallback
import com.mirodex.melvolin.R
import com.mirodex.melvolin.model.VirtualCemetery
import com.google.android.material.snackbar.Snackbar
import androidx.navigation.Navigation
import dagger.android.support.AndroidSupportInjection

class AddVirtualCemeteryFragment : BaseFragment() {
    companion object {
        @JvmField val TAG = AddVirtualCemeteryFragment::class.java.simpleName
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
        analyticsDriver.startFragment(AddVirtualCemeteryFragment::class.java.simpleName)
    }

    override fun clearViewState() {}

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.add_virtual_cemetery, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_add_virtual_cemetery, null, false)
        // This turns on the menu that holds the add item; without it, there is no way to submit
        // the form.
        setHasOptionsMenu(true)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        analyticsDriver.endFragment(AddVirtualCemeteryFragment::class.java.simpleName)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_add -> {
                val view = requireView()
                // Characters up to and including space are trimmed, which covers tabs and
                // newlines, so "  Oak Hill\t" becomes "Oak Hill" and a name of only spaces becomes
                // empty.
                val vcName = view.findViewById<EditText>(R.id.add_virtual_cemetery_name).text.toString().trim { it <= ' ' }
                val showCemPublicly = view.findViewById<CheckBox>(R.id.add_virtual_cemetery_show_to_public).isChecked

                // A blank name stops here, so no dialog is shown and no request is made.
                if (vcName.isBlank()) {
                    Snackbar.make(
                        requireView(),
                        R.string.virtual_cemetery_edit_name_required,
                        Snackbar.LENGTH_LONG
                    ).show()
                } else {
                    val progressDialog = IndeterminateDialog(
                        requireActivity(),
                        R.string.add_virtual_cemetery_progress_message
                    )
                    progressDialog.show()
                    // The name is the already trimmed value, and the second field is the raw
                    // checkbox state.
                    virtualCemeteryService.createVirtualCemetery(VirtualCemetery(vcName, showCemPublicly))
                        .enqueue(CreateVirtualCemeteryCallback(this@AddVirtualCemeteryFragment, progressDialog))
                }
                // Returns true in both branches, so pressing add with a blank name still counts as
                // handled.
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back without signing in sends the user to sign-in again.
        if (!userManager.currentUser()!!.isLoggedIn) {
            Navigation.findNavController(requireView())
                .navigate(R.id.action_global_signInFragment, null, null)
        }
    }
}
