/*
 * Changes the signed-in user's password from a form with current, new and confirm fields,
 * triggered by the save menu action. The checks run in a fixed order, and the first failing one
 * shows a dialog with a single OK button. When every check passes, a progress dialog is shown and
 * the change request is enqueued; the dialog is handed to ChangePasswordCallback, which takes over
 * the outcome.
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

import com.mirodex.melvolin.R
import com.mirodex.melvolin.http.services.UserService
import com.mirodex.melvolin.view.ClearableEditText

import app.dialog.ButtonDialog
import app.dialog.IndeterminateDialog
import app.ui.listeners.ChangePasswordCallback
import dagger.android.support.AndroidSupportInjection


/**
 * A [BaseFragment] that changes an existing user's password
 */
class ChangePasswordFragment : BaseFragment() {

    /**
     * Must be set before save is tapped, or reading this lateinit throws.
     */
    lateinit var mUserService: UserService

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injected in onAttach, before any menu action can use the service or the user manager.
        AndroidSupportInjection.inject(this)

        analyticsDriver.startFragment(javaClass.simpleName)
    }

    override fun onDetach() {
        super.onDetach()
        analyticsDriver.endFragment(javaClass.simpleName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent ignores the layout_* attributes on the layout's root view.
        val fragmentView = inflater.inflate(R.layout.fragment_change_password, null, false)
        setHasOptionsMenu(true)
        return fragmentView
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.change_password, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.action_save -> {

                val view = requireView()
                val currentPassword = (view.findViewById<View>(R.id.change_password_current_password) as ClearableEditText).text
                val newPassword = (view.findViewById<View>(R.id.change_password_new_password) as ClearableEditText).text
                val confirmPassword = (view.findViewById<View>(R.id.change_password_confirm_password) as ClearableEditText).text

                // Branches are tried top down, so only one message appears: new "a'b" with confirm
                // "a'c" reports the mismatch, not the apostrophe.
                when {

                    newPassword != confirmPassword -> {
                        // Passwords MUST match
                        val context: Context = requireActivity()
                        val title = getString(R.string.create_account_validation_failed)
                        val message = context.resources?.getText(R.string.change_password_validation_error_passwords_must_match)
                        // With no resources the dialog gets no positive text.
                        val positiveText = if (context.resources == null) null else context.getText(R.string.action_ok)
                        // Only the positive button is configured; negative and neutral are
                        // disabled, and no button has a listener.
                        val dialog = ButtonDialog(context, false, null)
                        dialog.setTitle(title)
                        dialog.setMessage(message)
                        dialog.positiveListener = null
                        dialog.positiveText = positiveText
                        dialog.negativeListener = null
                        dialog.negativeText = null
                        dialog.negativeButtonEnabled = false
                        dialog.neutralListener = null
                        dialog.neutralText = null
                        dialog.neutralButtonEnabled = false
                        dialog.iconRes = 0
                        dialog.show()

                    }

                    // Counts Kotlin String length in UTF-16 units: 80 passes, 81 fails.
                    newPassword.length > 80 -> {
                        // Passwords MUST be at most 80 characters in length
                        val context: Context = requireActivity()
                        val title = getString(R.string.create_account_validation_failed)
                        val message = context.resources?.getText(R.string.create_account_validation_error_password_too_long)
                        val positiveText = if (context.resources == null) null else context.getText(R.string.action_ok)
                        val dialog = ButtonDialog(context, false, null)
                        dialog.setTitle(title)
                        dialog.setMessage(message)
                        dialog.positiveListener = null
                        dialog.positiveText = positiveText
                        dialog.negativeListener = null
                        dialog.negativeText = null
                        dialog.negativeButtonEnabled = false
                        dialog.neutralListener = null
                        dialog.neutralText = null
                        dialog.neutralButtonEnabled = false
                        dialog.iconRes = 0
                        dialog.show()

                    }

                    // Only the new password is checked; "it's" is rejected, and the current
                    // password may contain apostrophes.
                    newPassword.contains("'") -> {
                        // Passwords MUST not contain any apostrophes
                        val context: Context = requireActivity()
                        val title = getString(R.string.create_account_validation_failed)
                        val message = context.resources?.getText(R.string.change_password_validation_error_invalid_characters)
                        val positiveText = if (context.resources == null) null else context.getText(R.string.action_ok)
                        val dialog = ButtonDialog(context, false, null)
                        dialog.setTitle(title)
                        dialog.setMessage(message)
                        dialog.positiveListener = null
                        dialog.positiveText = positiveText
                        dialog.negativeListener = null
                        dialog.negativeText = null
                        dialog.negativeButtonEnabled = false
                        dialog.neutralListener = null
                        dialog.neutralText = null
                        dialog.neutralButtonEnabled = false
                        dialog.iconRes = 0
                        dialog.show()

                    }

                    else -> {
                        // Not dismissed here; the callback receives it and owns its dismissal.
                        val progressDialog = IndeterminateDialog(requireActivity(), R.string.change_password_saving_progress)
                        progressDialog.show()

                        // Throws NullPointerException if no user is signed in; the current user is
                        // read twice, once for the id and once for the token.
                        mUserService.changePassword("changePassword", currentPassword, newPassword, userManager.getCurrentUser()!!.contributorId, userManager.getCurrentUser()!!.tokenOrBlank)
                                .enqueue(ChangePasswordCallback(this, progressDialog))
                    }

                }

                // The save action is consumed whether validation failed or the request was sent.
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only delegates; nothing here holds view state to release.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Nothing to reset.
     */
    override fun clearViewState() {
    }
}
