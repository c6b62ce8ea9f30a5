/*
 * Runs the sign-up screen: it shows region-dependent terms and marketing-consent controls, checks
 * the form locally, sends a CreateAccountClaim through UserService and handles the reply. The
 * submit click handler validates the inputs, then stores the claim and a progress dialog in fields
 * and enqueues the request. The shared callback reads those same fields, so its replies rely on a
 * submit having set them first. On success it saves a registered User and pops two entries off the
 * navigation back stack. The region checker and user service must be assigned before onCreateView,
 * because the layout setup reads the region checker.
 */
package com.mirodex.melvolin.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.navigation.Navigation
import com.mirodex.melvolin.R
import com.mirodex.melvolin.http.services.frontend.UserService
import com.mirodex.melvolin.model.CreateAccountClaim
import com.mirodex.melvolin.model.CreateAccountResponse
import com.mirodex.melvolin.model.User
import com.mirodex.melvolin.model.UserType
import com.mirodex.melvolin.view.ClearableEditText
import app.dialog.ButtonDialog
import app.dialog.IndeterminateDialog
import app.manager.RegionChecker
import app.support.ClickGuard
import app.support.TextUtils
import app.support.UiUtils
import app.ui.ViewUtils
import app.ui.listeners.DismissDialogListener2
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import dagger.android.support.AndroidSupportInjection

class CreateAccountFragment : BaseFragment() {

  private lateinit var etEmail: ClearableEditText
  private lateinit var etPassword: ClearableEditText
  private lateinit var etConfirmPassword: ClearableEditText
  private lateinit var etPublicName: ClearableEditText
  private lateinit var etFirstName: ClearableEditText
  private lateinit var etLastName: ClearableEditText
  private lateinit var etZipCode: ClearableEditText
  private lateinit var cbTos: CheckBox
  private lateinit var cbVolunteer: CheckBox
  private lateinit var cbEmailPublic: CheckBox
  private lateinit var cbMarketingEmails: CheckBox
  private lateinit var cbNoMarketingEmails: CheckBox

  /**
   * Not assigned in this class; if still unset when onCreateView or a click reads them, lateinit
   * access throws UninitializedPropertyAccessException.
   */
  lateinit var mGdprManager: RegionChecker
  lateinit var mUserService: UserService
  /**
   * Replaced on every submit that passes validation; the success branch of the callback reads it
   * with !! to copy the public name, email and flags into the saved User.
   */
  private var claim: CreateAccountClaim? = null
  /**
   * A new dialog is created for each submit, and showErrorDialog dereferences it with !!, so error
   * handling depends on a submit having run first.
   */
  private var progressDialog: IndeterminateDialog? = null

  /**
   * One instance serves every request, so a reply always reads the most recent claim and
   * progressDialog.
   */
  private val createAccountCallback = object : Callback<CreateAccountResponse> {
    override fun onFailure(call: Call<CreateAccountResponse>, throwable: Throwable) {
      Log.e(TAG, "Failed on create", throwable)
      // showErrorDialog also dismisses the progress dialog; once detached, only the dismiss runs.
      if (isAdded) {
        showErrorDialog()
      } else {
        progressDialog?.dismiss()
      }
      // Ends the timing event that the submit handler starts just before enqueueing, so both
      // callback paths close it.
      analyticsDriver.endEvent("create-account", null, null)
    }

    override fun onResponse(call: Call<CreateAccountResponse>, response: Response<CreateAccountResponse>) {
      // Dismissing before any branching clears the spinner on every outcome; the error branches
      // call showErrorDialog, which dismisses it a second time.
      progressDialog?.dismiss()
      analyticsDriver.endEvent("create-account", null, null)
      if (response.isSuccessful) {
        val createAccountResponse = response.body()
        if (createAccountResponse == null) {
          showErrorDialog()
        } else if (createAccountResponse.errMsg != null) {
          val errorMessage = createAccountResponse.errMsg!!
          // The server text is matched as a case-insensitive substring, so an errMsg such as
          // "Account already exists for this email" gets the email-in-use message. Any other
          // non-null errMsg gets the generic failure text.
          if (errorMessage.lowercase(Locale.getDefault()).contains("account already exists")) {
            showErrorDialog(context?.getString(R.string.create_account_email_in_use_message))
          } else {
            showErrorDialog()
          }
        } else {
          // we have been registered. Retrieve the token and send the user into the app.
          val user = User(
            UserType.Registered,
            createAccountResponse.id!!,
            claim!!.publicName,
            email = claim!!.email,
            token = createAccountResponse.token,
            isEmailPublic = claim!!.isEmailPublic,
            isVolunteer = claim!!.isVolunteer)

          userManager.saveUser(user)

          // take the user back into the app
          val activityForTouchPoint = activity
          // If the fragment has lost its activity, the user is still saved but no navigation or
          // keyboard handling happens.
          if (activityForTouchPoint != null) {
            analyticsDriver.logInfo("New User Registered", null)
            UiUtils.hideKeyboard(activityForTouchPoint)
            val controller = Navigation.findNavController(requireView())
            // Two pops leave both this screen and the destination beneath it in the back stack.
            controller.popBackStack()
            controller.popBackStack()
          }
        }
      } else {
        showErrorDialog()
      }
    }
  }

  /**
   * The default message is resolved on each call; once the fragment is detached it is null and
   * only the progress dialog is dismissed.
   */
  private fun showErrorDialog(message: String? = context?.getString(R.string.create_account_failed)) {
    progressDialog!!.dismiss()

    val activityForDialog = activity
    if (activityForDialog != null) {
      val dialog = ButtonDialog(activityForDialog)
      // Only reached while an activity exists, so resources can be read safely here.
      dialog.setTitle(resources.getString(R.string.create_account_error_title))
      dialog.setMessage(message)
      dialog.setButton(DialogInterface.BUTTON_POSITIVE, resources.getString(R.string.action_ok), null)
      dialog.show()
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    AndroidSupportInjection.inject(this)
    ViewUtils.startFragment(CreateAccountFragment::class.java, CreateAccountFragment::class.java.simpleName, analyticsDriver)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // With a null parent, any layout params declared on the layout's root view are not applied.
    val view = inflater.inflate(R.layout.fragment_create_account, null, false)

    val tosText = view.findViewById<TextView>(R.id.tos_text)
    val tvMarketingOption = view.findViewById<TextView>(R.id.marketing_emails_text)
    cbMarketingEmails = view.findViewById(R.id.marketing_emails_checkbox)
    val tvNoMarketingOption = view.findViewById<TextView>(R.id.no_marketing_emails_text)
    cbNoMarketingEmails = view.findViewById(R.id.no_marketing_emails_checkbox)

    tosText.movementMethod = LinkMovementMethod.getInstance()

    // The first matching region wins, so the checks run in order: United States, then Canada, then
    // Germany, then everything else. The United States hides all marketing controls, and Canada
    // shows only the opt-in box, checked by default.
    when {
       mGdprManager.isUnitedStates() -> {
        tvMarketingOption.visibility = View.GONE
        cbMarketingEmails.visibility = View.GONE
        tvNoMarketingOption.visibility = View.GONE
        cbNoMarketingEmails.visibility = View.GONE
        tosText.text = TextUtils.fromHtmlText(resources.getString(R.string.tos_for_us))
      }
      mGdprManager.isCanada() -> {
        tvNoMarketingOption.visibility = View.GONE
        cbNoMarketingEmails.visibility = View.GONE
        tvMarketingOption.text =
          TextUtils.fromHtmlText(resources.getString(R.string.marketing_for_ca))
        cbMarketingEmails.isChecked = true
        tosText.text = TextUtils.fromHtmlText(resources.getString(R.string.tos_for_other))
      }
      mGdprManager.isGermany() -> {
        tvMarketingOption.text =
          TextUtils.fromHtmlText(resources.getString(R.string.marketing_for_de))

        tvNoMarketingOption.text =
          TextUtils.fromHtmlText(resources.getString(R.string.no_marketing_for_de))

        tosText.text = TextUtils.fromHtmlText(resources.getString(R.string.tos_for_other))

        // In Germany both boxes are shown and checking one clears the other. Unchecking a box
        // leaves both unchecked, which the submit check below rejects.
        cbMarketingEmails.setOnClickListener {
          if (cbMarketingEmails.isChecked) {
            cbNoMarketingEmails.isChecked = false
          }
        }

        cbNoMarketingEmails.setOnClickListener {
          if (cbNoMarketingEmails.isChecked) {
            cbMarketingEmails.isChecked = false
          }
        }
      }
      else -> {
        // default rule. Do not show opt out for marketing emails.
        cbNoMarketingEmails.visibility = View.GONE
        tvNoMarketingOption.visibility = View.GONE
        tosText.text = TextUtils.fromHtmlText(resources.getString(R.string.tos_for_other))
        tvMarketingOption.text =
          TextUtils.fromHtmlText(resources.getString(R.string.marketing_for_de))
      }
    }

    etEmail = view.findViewById(R.id.create_account_email)

    etPassword = view.findViewById(R.id.create_account_password)
    etConfirmPassword = view.findViewById(R.id.create_account_confirm_password)
    etPublicName = view.findViewById(R.id.create_account_public_name)
    etFirstName = view.findViewById(R.id.create_account_first_name)
    etLastName = view.findViewById(R.id.create_account_last_name)
    etZipCode = view.findViewById(R.id.create_account_zip_code)
    cbTos = view.findViewById(R.id.tos_checkbox)

    cbVolunteer = view.findViewById(R.id.create_account_photo_volunteer)
    cbEmailPublic = view.findViewById(R.id.create_account_email_is_public)

    val createAccountButton = view.findViewById<View>(R.id.create_account_button)
    createAccountButton.setOnClickListener(object : ClickGuard.SingleClickListener() {
      override fun onSafeClick(v: View) {
        // perform some basic validation client side. If it fails just present a failure dialog.
        var failure = 0
        val passwordToCheck = etPassword.text
        val confirmPasswordToCheck = etConfirmPassword.text
        if (passwordToCheck != confirmPasswordToCheck) {
          failure = R.string.change_password_validation_error_passwords_must_match
        }
        // Together with the next check, this means a length from 8 to 80 characters passes.
        if (passwordToCheck.length > 80) {
          failure = R.string.create_account_validation_error_password_too_long
        }
        if (passwordToCheck.length < 8) {
          failure = R.string.create_account_validation_error_password_too_short
        }
        if (passwordToCheck.contains("\'") || passwordToCheck.contains("\\")) {
          failure = R.string.change_password_validation_error_invalid_characters
        }
        var passwordContainsUpperCase = false
        for (c in passwordToCheck) {
          if (c.isUpperCase()) {
            passwordContainsUpperCase = true
            break
          }
        }
        if (!passwordContainsUpperCase) {
          failure = R.string.create_account_validation_error_password_upper_case
        }
        var passwordContainsLowerCase = false
        for (c in passwordToCheck) {
          if (c.isLowerCase()) {
            passwordContainsLowerCase = true
            break
          }
        }
        if (!passwordContainsLowerCase) {
          failure = R.string.create_account_validation_error_password_lower_case
        }
        var passwordContainsSpecialCharacterOrNumber = false
        for (c in passwordToCheck) {
          // A character passes if it is a digit or anything other than a letter or digit.
          // "Password1" passes because of '1', and "Pass word" passes because of the space.
          if (!c.isLetterOrDigit() || c.isDigit()) {
            passwordContainsSpecialCharacterOrNumber = true
            break
          }
        }
        if (!passwordContainsSpecialCharacterOrNumber) {
          failure = R.string.create_account_validation_error_password_special_or_number
        }
        if (!cbTos.isChecked) {
          failure = R.string.create_account_validation_error_terms_of_service
        }

        // German users must choose either the opt-in or the opt-out box before the form is sent.
        if (mGdprManager.isGermany() && !cbMarketingEmails.isChecked &&
          !cbNoMarketingEmails.isChecked)
        {
          failure = R.string.marketing_option_must_be_selected
        }

        val emailToCheck = etEmail.text
        val publicNameToCheck = etPublicName.text

        if (emailToCheck.isBlank() || passwordToCheck.isBlank() || publicNameToCheck.isBlank()) {
          failure = R.string.create_account_validation_error_empty_required_field
        }

        if (failure != 0) {
          // requireActivity throws if the fragment is detached; clicks arrive only while the view
          // exists.
          val dialog = ButtonDialog(requireActivity())
          dialog.setTitle(resources.getString(R.string.create_account_validation_failed))
          dialog.setMessage(resources.getString(failure))
          dialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            resources.getString(R.string.action_ok),
            DismissDialogListener2(dialog),
          )
          dialog.show()
          return
        }

        // Shown before the request so the user cannot interact while it is pending; the callback
        // dismisses it.
        progressDialog = IndeterminateDialog(requireActivity(), R.string.create_account_progress)
        progressDialog!!.show()

        val optedInForMarketing: Boolean
        // US users never see a checkbox and are always sent as opted in; every other region sends
        // the state of the opt-in box.
        when {
          mGdprManager.isUnitedStates() -> {
            optedInForMarketing = true
          }
          mGdprManager.isCanada() -> {
            optedInForMarketing = cbMarketingEmails.isChecked
          }
          mGdprManager.isGermany() -> {
            optedInForMarketing = cbMarketingEmails.isChecked
          }
          else -> {
            optedInForMarketing = cbMarketingEmails.isChecked
          }
        }

        claim = CreateAccountClaim(
          etEmail.text,
          etPassword.text,
          etPublicName.text,
          cbTos.isChecked,
          cbEmailPublic.isChecked,
          cbVolunteer.isChecked,
          etLastName.text,
          etFirstName.text,
          etZipCode.text,
          null,
          null,
          optedInForMarketing)
        analyticsDriver.startEvent("create-account", null, false, null)
        // enqueue returns at once; Retrofit on Android delivers createAccountCallback on the main
        // thread.
        mUserService.createAccount(claim!!).enqueue(createAccountCallback)
      }
    })

    return view
  }

  /**
   * Nothing is cleared here; field references stay until the next onCreateView reassigns them.
   */
  override fun clearViewState() {
  }

  override fun onDetach() {
    super.onDetach()
    // Matches the startFragment call in onAttach, so the screen's tracking covers the span from
    // attach to detach.
    ViewUtils
      .endFragment(CreateAccountFragment::class.java, CreateAccountFragment::class.java.simpleName, analyticsDriver)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {
    /**
     * Used only as the log tag for request failures.
     */
    private val TAG = CreateAccountFragment::class.java.simpleName
  }

}
