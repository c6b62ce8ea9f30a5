/*
 * Gives screens a shared base for navigation, sign-in gating, location permission checks, map
 * launching, address formatting and photo-request actions on a memorial. Navigation helpers put
 * their arguments into a Bundle and go through the fragment's NavController. runIfSignedIn and
 * onResume share pendingSignInAction: a gated action is stored when the user is sent to sign in,
 * and it runs on a later resume once the user is logged in. performPhotoRequestAction sends a
 * claim, unclaim or remove call and, on success, hands its progress dialog to loadPhotoRequests,
 * which refreshes the memorial's photo requests before leaving the screen. The lateinit services
 * and userManager must be assigned before any of these are called.
 */
package com.mirodex.melvolin.fragment

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.mirodex.melvolin.R
import com.mirodex.melvolin.http.services.MemorialService
import com.mirodex.melvolin.http.services.PhotoService
import com.mirodex.melvolin.http.services.SupportService
import com.mirodex.melvolin.http.services.frontend.VirtualCemeteryService
import com.mirodex.melvolin.model.MemorialDetails
import com.mirodex.melvolin.model.dto.PhotoRequestDto
import com.mirodex.melvolin.model.dto.SimpleStatusDto
import app.analytics.AnalyticsService
import app.dialog.ButtonDialog
import app.dialog.IndeterminateDialog
import app.manager.UserManager
import app.support.AppPreferences
import app.support.ClickGuard
import app.support.TextUtils
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.gson.Gson
import okhttp3.ResponseBody

open class BaseFragment : Fragment() {

    /**
     * Holds only the most recent action deferred by runIfSignedIn; a second call before sign-in
     * replaces the first.
     */
    private var pendingSignInAction: Runnable? = null

    /**
     * None of these lateinit fields is assigned in this class; reading one before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userManager: UserManager
    lateinit var fgPreferences: AppPreferences
    lateinit var supportService: SupportService
    lateinit var memorialService: MemorialService
    lateinit var photoService: PhotoService
    lateinit var virtualCemeteryService: VirtualCemeteryService
    lateinit var analyticsDriver: AnalyticsService

    /**
     * The argument keys used by these helpers must match what each destination reads; cemeteries
     * and contributors go by integer ID, and memorials go as a Parcelable.
     */
    fun navigateToCemetery(cemeteryId: Int) {
        val args = Bundle()
        args.putInt("cemeteryid", cemeteryId)
        findNavController().navigate(R.id.action_global_cemeteryDetailsFragment, args, null)
    }

    fun navigateToMemorial(memorial: MemorialDetails) {
        val args = Bundle()
        args.putParcelable("memorialsummary", memorial)
        findNavController().navigate(R.id.action_global_memorialDetailsFragment, args, null)
    }

    fun navigateToContributor(contributorID: Int) {
        val args = Bundle()
        args.putInt("contributorid", contributorID)
        findNavController().navigate(R.id.action_global_dest_profile, args, null)
    }

    /**
     * Pops one back-stack entry, or two when doubleNavigate is true, so the memorial screen
     * replaces the current screen (and the one before it) instead of stacking on top of them.
     */
    fun popAndNavigateToMemorial(doubleNavigate: Boolean, memorialSummary: MemorialDetails) {
        findNavController().apply {
            popBackStack()
            if (doubleNavigate) {
                popBackStack()
            }
            navigateToMemorial(memorialSummary)
        }
    }

    fun runIfSignedIn(runnable: Runnable) {
        // Requires userManager to hold a user, because the !! throws if user is null. The banned
        // check comes first, so a banned user never reaches the sign-in screen and the runnable is
        // discarded.
        if (userManager.user!!.isBanned()) {
            // Banned users are not sent to the sign in page again.
            Toast.makeText(requireActivity(), R.string.banned_user_message, Toast.LENGTH_LONG).show()
        } else if (!userManager.user!!.isLoggedIn) {
            // Send user to the sign in screen.
            findNavController().navigate(R.id.action_global_signInFragment, null, null)

            // Remember the runnable, so it runs in onResume once they are signed in.
            this.pendingSignInAction = runnable
        } else {
            //User is already signed in, run the runnable.
            runnable.run()
        }
    }

    /**
     * Checks only ACCESS_FINE_LOCATION, so a grant of coarse location alone returns false here.
     */
    fun hasFineLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * Returns true only when the system advises showing a rationale before asking for fine
     * location again.
     */
    fun shouldShowLocationRationale(): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)

    override fun onDestroyView() {
        super.onDestroyView()
        // Subclasses override clearViewState to drop references to views; it runs after the base
        // class has torn down the view.
        clearViewState()
    }

    /**
     * Empty by default, so subclasses with no view state need not override it.
     */
    open fun clearViewState() {}

    // Posts the runnable to the UI thread from a new background thread and waits for that thread to finish.
    fun runOnUiThreadAndWait(runnable: Runnable) {
        // If the fragment is detached, activity is null and the runnable is silently dropped.
        object : Thread() {
            override fun run() {
                activity?.runOnUiThread(runnable)
            }
        }.apply { start() }.also {
            try {
                it.join()
            } catch (ex: InterruptedException) {
                ex.printStackTrace()
            }
        }
    }

    fun bindReportedProblems(
            mainView: View,
            memorialDetails: MemorialDetails
    ) {
        // A count of 1 picks the singular label and any count above 1 the plural; both strings
        // receive the count as a format argument, so 3 gives the plural form filled with 3. A
        // count of 0 or less hides the label.
        val photoRequestReportedProblemCount = memorialDetails.getPhotoRequestProblemCount()
        // Both IDs must exist in mainView; a missing label view makes this cast throw.
        val photoRequestReportedProblemCountView =
                mainView.findViewById<View>(R.id.photo_request_reported_problem_count) as TextView
        if (photoRequestReportedProblemCount > 0) {
            photoRequestReportedProblemCountView.setVisibility(View.VISIBLE)
            val reportedProblemsLabel = if (photoRequestReportedProblemCount > 1)
                getString(R.string.reported_problems_label_plural, photoRequestReportedProblemCount)
            else
                getString(R.string.reported_problems_label_singular, photoRequestReportedProblemCount)
            photoRequestReportedProblemCountView.setText(reportedProblemsLabel)
            // Tapping the count opens the list of reported problems, passing the memorial under
            // the key "MemorialDetails".
            photoRequestReportedProblemCountView.setOnClickListener(object : ClickGuard.SingleClickListener() {
                override fun onSafeClick(view: View) {
                    val args = Bundle()
                    args.putParcelable("MemorialDetails", memorialDetails)
                    findNavController().navigate(R.id.action_global_photoRequestProblemsFragment, args, null)
                }
            })
        } else {
            photoRequestReportedProblemCountView.setVisibility(View.GONE)
        }
        val reportProblemButton = mainView.findViewById<View>(R.id.photo_request_report_problem)
        // The report button is wired whatever the count, so a problem can be reported even when
        // none exist yet.
        reportProblemButton.setOnClickListener(object : ClickGuard.SingleClickListener() {
            override fun onSafeClick(view: View) {
                val args = Bundle()
                args.putParcelable("MemorialDetails", memorialDetails)
                findNavController().navigate(R.id.action_global_addPhotoRequestProblemFragment, args, null)
            }
        })
    }

    /**
     * Forwards to the framework call with no fill-in intent, no flag masks and no options; the
     * outcome arrives in onActivityResult under requestCode. Throws SendIntentException if the
     * sender can no longer be sent.
     */
    @Throws(IntentSender.SendIntentException::class)
    fun startIntentSenderForResult2(
            intent: IntentSender,
            requestCode: Int
    ) = startIntentSenderForResult(intent, requestCode, null, 0, 0, 0, null)

    fun openMap(
            lat: Double,
            lng: Double,
            zoom: Int,
            label: String?
    ) {
        try {
            // With no label the query is bare coordinates; with a label, the label is appended in
            // parentheses as the place name. Example: lat 1.5, lng 2.25, zoom 15 and no label give
            // geo:1.500000,2.250000?q=1.500000,2.250000&z=15, since %f prints six decimals.
            val mapPattern = if (label.isNullOrEmpty()) "geo:%1\$f,%2\$f?q=%1\$f,%2\$f&z=%3\$d"
            else "geo:%1\$f,%2\$f?q=%1\$f,%2\$f(%4\$s)&z=%3\$d"

            // Locale.ENGLISH keeps the decimal separator a dot whatever the device locale is.
            val mapUrl = String.format(Locale.ENGLISH, mapPattern, lat, lng, zoom, label)

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl))
            // Needs an attached fragment; context!! throws otherwise.
            context!!.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            Log.e(TAG, "No mapping app found on device. Going to use Google Maps URL.", ex)
            // The web fallback uses a fixed zoom of 18z and drops both the zoom argument and the
            // label.
            val mapUrl = String.format(Locale.ENGLISH, "https://maps.google.com/maps/place/%1\$f,%2\$f/@%1\$f,%2\$f,18z/data=!3m1!1e3", lat, lng)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl))
            context!!.startActivity(intent)
        }
    }

    fun performPhotoRequestAction(
            action: String,
            memorialDetails: MemorialDetails,
            messageResource: Int,
            successMessageResource: Int,
            failureMessageResource: Int
    ) {
        // The dialog is shown at once. On success it is handed to loadPhotoRequests and dismissed
        // there; on failure showFailure dismisses it.
        val dialog = IndeterminateDialog(requireActivity(), messageResource).also { it.show() }
        val res = requireActivity().resources
        // Takes the text before "PhotoRequest": "claimPhotoRequest" gives "claim", which is logged
        // as "Photo Request Successfully claimed". The action must contain "PhotoRequest", or
        // substring throws on the -1 index.
        val verb = action.substring(0, action.indexOf("PhotoRequest"))
        val callback: Callback<ResponseBody> = object : Callback<ResponseBody> {
            override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
            ) {
                if (!response.isSuccessful) {
                    showFailure()
                    return
                }
                val parser = Gson()
                // The body is parsed as a SimpleStatusDto and closed by use; a null result counts
                // as success, because only a non-null error takes the failure path.
                val statusResults = response.body()!!.use { parser.fromJson(it.charStream(), SimpleStatusDto::class.java) }
                if (statusResults?.getError() != null) {
                    Log.e(TAG, "Failed to complete request: $action ${statusResults.getError().message}")
                    showFailure()
                } else {
                    // doAfter is true, so once the refreshed requests arrive the activity goes
                    // back; the success toast appears before that refresh completes.
                    loadPhotoRequests(memorialDetails, dialog, true, null)
                    if (activity?.isFinishing == false) {
                        Toast.makeText(activity, res.getString(successMessageResource), Toast.LENGTH_LONG).show()
                    }
                    analyticsDriver.logInfo("Photo Request Successfully $verb" + "ed", null)
                }
            }

            override fun onFailure(
                    call: Call<ResponseBody>,
                    t: Throwable
            ) {
                Log.e(TAG, "Failed to complete request: $action", t)
                showFailure()
            }

            // The isFinishing check keeps dialogs off an activity that is closing; the failure is
            // logged to analytics in either case.
            private fun showFailure() {
                dialog.dismiss()
                if (activity?.isFinishing == false) {
                    val message = res.getString(failureMessageResource)
                    val dismiss = res.getString(R.string.action_close)
                    val buttonDialog = ButtonDialog(requireActivity(), false, null)
                    buttonDialog.setTitle(null)
                    buttonDialog.setMessage(message)
                    buttonDialog.positiveButtonListener = null
                    buttonDialog.positiveButtonText = dismiss
                    buttonDialog.negativeButtonListener = null
                    buttonDialog.negativeButtonText = null
                    buttonDialog.showNegativeButton = false
                    buttonDialog.neutralButtonListener = null
                    buttonDialog.neutralButtonText = null
                    buttonDialog.showNeutralButton = false
                    buttonDialog.iconResId = 0
                    buttonDialog.show()
                }
                analyticsDriver.logError("Photo Request Action Failed: $verb", null, false)
            }
        }
        val photoRequestId = memorialDetails.photoRequestId
        // Only these three action strings send a request; the same callback handles all of them.
        when (action) {
            "claimPhotoRequest" -> photoService.claimPhotoRequest(photoRequestId).enqueue(callback)
            "unclaimPhotoRequest" -> photoService.unclaimPhotoRequest(photoRequestId).enqueue(callback)
            "removePhotoRequest" -> photoService.removePhotoRequest(photoRequestId).enqueue(callback)
        }
    }

    fun loadPhotoRequests(
            memorialDetails: MemorialDetails,
            dialog: IndeterminateDialog?,
            doAfter: Boolean,
            successCallback: Runnable?
    ) {
        // A dialog passed in by the caller is taken to be showing already and is reused; otherwise
        // a new one is created and shown here. Either way it is dismissed when the call ends.
        val lDialog = dialog ?: IndeterminateDialog(requireActivity(), R.string.memorial_detail_getting_updated_memorial)
        if (dialog == null) {
            lDialog.show()
        }
        // Fetches the memorial's active photo requests.
        memorialService.getMemorialPhotoRequests(memorialDetails.memorialId.toString())
                .enqueue(object : Callback<PhotoRequestDto> {

                    override fun onResponse(call: Call<PhotoRequestDto>, response: Response<PhotoRequestDto>) {
                        if (!response.isSuccessful) {
                            showLoadFailure()
                            return
                        }
                        // A successful response with an empty body is treated the same as a failed
                        // one.
                        val dto = response.body() ?: run {
                            showLoadFailure()
                            return
                        }

                        // The fetched list replaces the memorial's photoRequests on the same
                        // object, so every holder of this MemorialDetails sees the update.
                        memorialDetails.photoRequests = dto.photoRequest
                        lDialog.dismiss()
                        successCallback?.run()
                        // successCallback runs before the optional back press.
                        if (doAfter && this@BaseFragment.activity?.isFinishing == false) {
                            this@BaseFragment.activity?.onBackPressed()
                        }
                    }

                    override fun onFailure(call: Call<PhotoRequestDto>, t: Throwable) {
                        Log.e(TAG, "Error updating memorial photo request", t)
                        showLoadFailure()
                    }

                    private fun showLoadFailure() {
                        lDialog.dismiss()
                        if (this@BaseFragment.activity?.isFinishing == false) {
                            val msg = this@BaseFragment.requireActivity().resources.getString(R.string.memorial_detail_failed_to_get_updated_memorial)
                            Toast.makeText(this@BaseFragment.activity, msg, Toast.LENGTH_LONG).show()
                            // With doAfter, the screen is left on failure too, but only when the
                            // activity is not already finishing.
                            if (doAfter) {
                                this@BaseFragment.activity?.onBackPressed()
                            }
                        }
                    }
                })
    }

    /**
     * Does nothing when the host is not an AppCompatActivity or has no support action bar.
     * Otherwise the title passes through TextUtils.fromHtmlText and is set as a plain string.
     */
    fun setActionBarTitle(title: String?) {
        (activity as? AppCompatActivity)?.supportActionBar?.let {
            it.setTitle(TextUtils.fromHtmlText(title).toString())
        }
    }

    override fun onResume() {
        super.onResume()
        // The isInitialized check avoids touching userManager before it has been set. The pending
        // action runs at most once and is then cleared.
        if (::userManager.isInitialized && userManager.user?.isLoggedIn == true) {
            pendingSignInAction?.run()
            pendingSignInAction = null
        }
    }

    fun formatAddress(
            latitude: Double?,
            longitude: Double?,
            street: String?,
            city: String?,
            state: String?,
            postalCode: String?,
            country: String?
    ) = when {
        // Coordinates win when both are present and not both zero, so (0.0, 0.0) counts as
        // missing. Example: 51.5 and -0.1 give "51.5,-0.1".
        latitude != null && longitude != null && (latitude != 0.0 || longitude != 0.0) -> "$latitude,$longitude"
        else -> buildString {
            append(street.orEmpty())
            append((if (street.isNullOrBlank()) "" else ", ") + city.orEmpty())
            append(if (city.isNullOrBlank()) "" else ", ")
            append(state.orEmpty())
            append(if (postalCode.isNullOrBlank()) "" else " $postalCode")
            append(if (country.isNullOrBlank()) "" else ", " + country)
        }
    }

    companion object {
        /**
         * Subclasses log under this same tag, since it is taken from BaseFragment rather than the
         * runtime class.
         */
        private val TAG = BaseFragment::class.java.simpleName
    }

}
