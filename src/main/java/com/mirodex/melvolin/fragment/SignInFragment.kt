/*
 * Signs a user in with email and password and stores the resulting user. A click on the sign-in
 * button starts the "sign-in" analytics event, shows a progress dialog and enqueues an
 * authenticate call whose result goes to authCallback. A body with responseCode 200 triggers a
 * contributor load through the view model. From that result the fragment stores either the loaded
 * record, with the token copied over, or the authentication user itself. It marks the user
 * registered or banned, ends the event, dismisses the dialog and navigates up. Any other outcome
 * shows an error dialog or snackbar, and the callback relies on the click having created
 * progressDialog first.
 */
package com.mirodex.melvolin.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.ui.ViewUtils
import com.mirodex.melvolin.R
import app.dialog.ButtonDialog
import app.dialog.IndeterminateDialog
import com.mirodex.melvolin.http.services.frontend.UserService
import com.mirodex.melvolin.model.User
import app.support.ClickGuard
import app.support.UiUtils
import app.melvolin.viewmodel.ContributorViewModel
import app.melvolin.viewmodel.Result
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import dagger.android.support.AndroidSupportInjection

class SignInFragment : BaseFragment() {

    /**
     * Filled by AndroidSupportInjection in onAttach, so it must not be used before the fragment is
     * attached.
     */
    @Inject
    internal lateinit var userService: UserService
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreateView and read later by authCallback when a sign-in succeeds.
     */
    lateinit var contributorViewModel: ContributorViewModel

    /**
     * Replaced on every sign-in click and dismissed by authCallback on each outcome; being
     * lateinit, any callback before the first click would fail when it reads this field.
     */
    lateinit var progressDialog: IndeterminateDialog

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Inject all annotated fields with @Inject annotations.
        AndroidSupportInjection.inject(this)
        // Paired with ViewUtils.endFragment in onDetach, so the two calls bracket the fragment's
        // attached lifetime.
        ViewUtils.startFragment(this::class.java, SignInFragment::class.java.simpleName, analyticsDriver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_sign_in, container, false)
        // Scoped to this fragment and built with the injected factory, so it is recreated along
        // with the fragment.
        contributorViewModel = ViewModelProvider(this, viewModelFactory).get(ContributorViewModel::class.java)

        val button = rootView.findViewById<Button>(R.id.sign_in_button)

        button.setOnClickListener(object : ClickGuard.SingleClickListener() {
            override fun onSafeClick(v: View) {
                analyticsDriver.startEvent("sign-in", null, false, null)
                // Both fields are read at click time rather than when the view is created, so the
                // values typed last are sent.
                val email = rootView.findViewById<EditText>(R.id.sign_in_email).text.toString()
                val password = rootView.findViewById<EditText>(R.id.sign_in_password).text.toString()

                activity.let {
                    // A new dialog is created per click; the field then points at the newest one,
                    // which the callbacks dismiss.
                    progressDialog = IndeterminateDialog(requireActivity(), R.string.signing_in_progress)
                    progressDialog.show()
                }

                // The call is asynchronous, so the dialog stays open until authCallback's
                // onResponse or onFailure runs.
                userService.authenticate(email, password).enqueue(authCallback)
            }
        })

        val forgotPasswordButton = rootView.findViewById<View>(R.id.sign_in_forgot_password)
        forgotPasswordButton.setOnClickListener(ForgotPasswordClickListener(rootView))

        val createAccountButton = rootView.findViewById<View>(R.id.sign_in_create_account)
        createAccountButton.setOnClickListener(CreateAccountClickListener(rootView))

        return rootView
    }

    override fun onDetach() {
        super.onDetach()
        ViewUtils.endFragment(this::class.java, SignInFragment::class.java.simpleName, analyticsDriver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun clearViewState() {
    }

    /**
     * Nested rather than inner, it holds only the root view it needs to find the navigation
     * controller.
     */
    class ForgotPasswordClickListener(private val rootView: View) : ClickGuard.SingleClickListener() {
        override fun onSafeClick(v: View) {
            Navigation.findNavController(rootView)
                    .navigate(R.id.action_signInFragment_to_forgotPasswordFragment, null, null)
        }
    }

    class CreateAccountClickListener(private val rootView: View) : ClickGuard.SingleClickListener() {
        override fun onSafeClick(v: View) {
            Navigation.findNavController(rootView)
                    .navigate(R.id.action_signInFragment_to_createAccountFragment, null, null)
        }
    }

    /**
     * Shared by every sign-in click; it reads progressDialog, contributorViewModel and userManager
     * from the enclosing fragment.
     */
    val authCallback = object : Callback<User> {
        override fun onResponse(call: Call<User>, response: Response<User>) {
            val user = response.body()

            // The safe call sends a null body and every code other than 200 to the error branch;
            // Retrofit gives a null body for unsuccessful HTTP responses.
            if (user?.responseCode == 200) {
                // Observed with this fragment as lifecycle owner; a successful load prefers the
                // contributor record, and a failed load falls back to the user returned by
                // authentication.
                contributorViewModel.loadContributor(user.contributorId).observe(this@SignInFragment,  object: Observer<Result<User>> {
                    override fun onChanged(result: Result<User>?) {
                        if (result?.success == true) {
                            val vaultUser = result.data as User
                            if (!vaultUser.isUserBanned) {
                                vaultUser.setRegistered()
                            } else {
                                vaultUser.setBanned()
                                showBannedMessage(this@SignInFragment)
                            }

                            // The stored record keeps the token from the authentication response.
                            vaultUser.token = user.token
                            vaultUser.let { userManager.user = it }
                        } else {
                            if (!user.isUserBanned) {
                                user.setRegistered()
                            } else {
                                user.setBanned()
                                showBannedMessage(this@SignInFragment)
                            }

                            userManager.user = user
                        }

                        analyticsDriver.logInfo("User Logged In", null)
                        analyticsDriver.endEvent("sign-in", null, null)

                        UiUtils.hideKeyboard(activity)

                        progressDialog.dismiss()

                        // After a successful sign-in the user returns to the previous destination.
                        Navigation
                            .findNavController(requireView())
                            .navigateUp()
                    }
                })
            } else {
                val context = activity
                if (context != null) {
                    val title = getString(R.string.sign_in_failure_title)

                    // Defaults to invalid credentials; for example, code 205 selects the locked
                    // message, 206 selects the disabled message, and a null body keeps the
                    // default.
                    var message = R.string.add_edit_memorial_error_invalid_credentials
                    if (user?.responseCode == 205) {
                        message = R.string.user_account_is_temporarily_locked
                    } else if (user?.responseCode == 206) {
                        message = R.string.user_account_is_disabled
                    }

                    val buttonText = context.resources?.let { context.getText(R.string.action_ok) }

                    // Configured as a single OK button with no listeners, so tapping it only
                    // closes the dialog.
                    val dialog = ButtonDialog(context, false, null)
                    dialog.setTitle(title)
                    dialog.message = context.resources?.getText(message)
                    dialog.positiveButtonListener = null
                    dialog.positiveButtonText = buttonText
                    dialog.negativeButtonListener = null
                    dialog.negativeButtonText = null
                    dialog.negativeButtonHighlighted = false
                    dialog.neutralButtonListener = null
                    dialog.neutralButtonText = null
                    dialog.neutralButtonHighlighted = false
                    dialog.textSize = 0
                    dialog.show()
                }

                analyticsDriver.logInfo("Error signing in.  Bad credentials.", null)
                analyticsDriver.endEvent("sign-in", null, null)

                progressDialog.dismiss()
            }
        }

        // Runs on transport failures such as no network; the snackbar appears only while the
        // fragment still has a view.
        override fun onFailure(call: Call<User>, t: Throwable) {
            progressDialog.dismiss()
            Log.e(TAG, "Error signing in.", t)
            view?.let { Snackbar.make(it, R.string.error_signing_in, Snackbar.LENGTH_LONG).show() }
            analyticsDriver.logException(t)
        }
    }

    companion object {
        val TAG = SignInFragment::class.java.simpleName

        /**
         * requireView throws if the fragment has no view, so this is called only from observers
         * running while the view exists.
         */
        fun showBannedMessage(fragment: SignInFragment) {
            Snackbar.make(fragment.requireView(), R.string.banned_user_message, Snackbar.LENGTH_LONG).show()
        }
    }
}
