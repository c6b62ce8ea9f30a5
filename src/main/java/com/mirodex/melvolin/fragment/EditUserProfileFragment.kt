/*
 * Lets the signed-in user edit their profile. onCreateView copies the user from userManager into
 * the form, several preference check boxes write straight to their stores on click, and the Save
 * menu item sends an edited copy of the user to userService.editContributor. A home location is
 * kept in the latitude and longitude fields, where 0.0/0.0 means none. It is filled from a live
 * location request, which can fall back to the last known location and a confirmation dialog, or
 * by the listener classes that receive this fragment. Photo-library and camera results come back
 * through onActivityResult into photoFile2, and a GPS-settings prompt comes back there too and
 * restarts the location request.
 */
package com.mirodex.melvolin.fragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.dialog.ButtonDialog
import app.dialog.IndeterminateDialog
import app.ui.listeners.EditProfileLocateClickListener
import app.ui.listeners.EditProfileResultObserver
import app.ui.listeners.LocationDialogClickListener
import app.ui.listeners.LocationPermissionClickListener2
import app.ui.listeners.ProfileImageLoader
import app.ui.listeners.ProfileUpdateCallback
import app.ui.listeners.RemoveHomeLocationClickListener
import app.location.LocationPayload
import app.location.LocationProvider
import app.manager.UserManager
import app.manager.WatchlistStore
import app.support.AppPreferences
import app.support.ClickGuard
import com.mirodex.melvolin.R
import com.mirodex.melvolin.http.services.OldStackService
import com.mirodex.melvolin.http.services.UploadService
import com.mirodex.melvolin.http.services.UserService
import com.mirodex.melvolin.model.User
import com.mirodex.melvolin.view.ClearableEditText
import androidx.lifecycle.Observer
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import dagger.android.support.AndroidSupportInjection
import java.io.File
import javax.inject.Inject

class EditUserProfileFragment : PhotoUploadBaseFragment() {

    /**
     * Set from userManager in onCreateView. Save clones it, so this object is not edited by the
     * form itself.
     */
    @JvmField var user: User? = null

    private lateinit var nameEditText: ClearableEditText
    private lateinit var bioEditText: EditText
    private lateinit var wifiOnlyCheckBox: CheckBox
    private lateinit var retainCheckBox: CheckBox
    private lateinit var statisticsCheckBox: CheckBox
    private lateinit var showToPublicCheckBox: CheckBox
    private lateinit var sendNoticesCheckBox: CheckBox
    private lateinit var notifyPhotoRequestsCheckBox: CheckBox
    private lateinit var accurateUploadGpsCheckBox: CheckBox
    /**
     * Image chosen for the profile, from either the library copy or the camera file.
     * ProfileImageLoader is run after each assignment.
     */
    @JvmField var photoFile2: File? = null
    /**
     * Home location held while editing. It starts from the user's values, with null mapped to 0.0,
     * and is written into the user only on save. 0.0 for both means no home location.
     */
    @JvmField var latitude: Double = 0.0
    @JvmField var longitude: Double = 0.0

    @Inject
    lateinit var uploadManager: WatchlistStore
    @Inject lateinit var fgPreferences2: AppPreferences

    @Inject @JvmField var uploadService: UploadService? = null
    @Inject lateinit var locationManager: LocationProvider

    @Inject lateinit var userManager2: UserManager
    @Inject lateinit var userService: UserService

    /**
     * Public field rather than a local, so code given this fragment can reach the dialog shown
     * during the profile update.
     */
    @JvmField var progressDialog: IndeterminateDialog? = null

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // picked from the photo library
            2 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The picked image is copied into a cache file named tmp_camera_img. If data
                    // or its Uri is null, the file is created but nothing else happens.
                    val file = mDiskUtils.createCacheFile("tmp_camera_img")
                    if (data != null && data.data != null) {
                        val uri = data.data!!
                        copyUriToFile(
                            uri, file,
                            Runnable {
                                photoFile2 = file
                                runOnUiThreadAndWait(ProfileImageLoader(this))
                            }
                        )
                    }
                }
            }
            // taken with the camera
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The camera writes to the base class's photoFile, so it is only adopted here
                    // when the capture succeeded.
                    photoFile2 = photoFile
                    runOnUiThreadAndWait(ProfileImageLoader(this))
                }
            }
            REQUEST_ENABLE_GPS -> {
                // The user accepted the settings change asked for in requestLocation, so the
                // location request is started again from the top.
                if (resultCode == Activity.RESULT_OK) {
                    requestLocation()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreateView, because the lateinit injected fields such as
        // fgPreferences2 and userService are read there and would throw if still unset.
        AndroidSupportInjection.inject(this)

        analyticsDriver.startFragment(EditUserProfileFragment::class.java.simpleName)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.edit_profile, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_edit_user_profile, null, false)
        // Without this, onCreateOptionsMenu is not called and the Save and Cancel actions from
        // R.menu.edit_profile never appear.
        setHasOptionsMenu(true)

        // === Analytics
        analyticsDriver.logInfo("Edit user profile fragment", null)

        user = userManager.user
        val user: User? = this.user
        // If there is no user, the layout is returned with no data, no listeners and none of the
        // lateinit views assigned.
        if (user != null) {
            // load user icon
            val fileName = user.fileName

            // A blank file name and that one fixed URL are skipped, so the layout's default image
            // stays. Any other value is loaded with Picasso, which falls back to
            // no_photo_thumbnail on error.
            if (!fileName.isNullOrEmpty() && fileName != "https://image2.photos.example") {
                val photoView = view.findViewById<ImageView>(R.id.user_profile_edit_image_view)
                val request: RequestCreator = Picasso.get().load(Uri.parse(fileName))
                request.error(R.drawable.no_photo_thumbnail)
                request.into(photoView, null)
            }

            view.findViewById<View>(R.id.user_profile_edit_change_photo_container).setOnClickListener(
                object : ClickGuard.SingleClickListener() {
                    override fun onSafeClick(view: View) {
                    requestStoragePermission(false)
                }
            })

            // populate screen with user info
            nameEditText = view.findViewById(R.id.user_profile_edit_name)
            nameEditText.setText(user.publicName.orEmpty())
            bioEditText = view.findViewById(R.id.user_profile_edit_bio)
            bioEditText.setText(user.bio)
            wifiOnlyCheckBox = view.findViewById(R.id.wifi_only_check)
            // These four boxes (wifi-only, retain, statistics, accurate GPS) save on every click.
            // The three email-related boxes below change the server profile only when Save
            // succeeds in sending.
            wifiOnlyCheckBox.setChecked(uploadManager.isSyncEnabled)
            wifiOnlyCheckBox.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                    uploadManager.isSyncEnabled = wifiOnlyCheckBox.isChecked
                }

            })

            retainCheckBox = view.findViewById(R.id.retain_check)
            retainCheckBox.setChecked(fgPreferences2.isRetainUploads)
            retainCheckBox.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                    fgPreferences2.isRetainUploads = retainCheckBox.isChecked
                }

            })

            statisticsCheckBox = view.findViewById(R.id.statistics_check)
            statisticsCheckBox.setChecked(fgPreferences2.isShareStatistics)
            statisticsCheckBox.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                    fgPreferences2.isShareStatistics = statisticsCheckBox.isChecked
                }

            })

            showToPublicCheckBox = view.findViewById(R.id.user_profile_edit_show_to_public_check)

            val show = user.isEmailPublic
            showToPublicCheckBox.setChecked(show)

            sendNoticesCheckBox = view.findViewById(R.id.user_profile_edit_send_notices_check)

            // Null flags on the user show as unchecked. For example, sendPromoEmails == null
            // leaves the box clear.
            val send = user.sendPromoEmails ?: false
            sendNoticesCheckBox.setChecked(send)

            notifyPhotoRequestsCheckBox = view.findViewById(R.id.user_profile_edit_notify_of_photo_requests_check)
            val enable = user.sendVolunteerEmails ?: false
            notifyPhotoRequestsCheckBox.setChecked(enable)
            accurateUploadGpsCheckBox = view.findViewById(R.id.accurate_upload_gps)
            accurateUploadGpsCheckBox.setChecked(fgPreferences2.isAccurateGpsTagging)
            accurateUploadGpsCheckBox.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                    fgPreferences2.isAccurateGpsTagging = accurateUploadGpsCheckBox.isChecked
                }

            })

            // populate whatever location info we've got
            latitude = user.latitude ?: 0.0
            // A user with no stored coordinates gets 0.0/0.0, which updateLocationViews shows as
            // "no location".
            longitude = user.longitude ?: 0.0

            // These listeners receive the fragment, so they can call back into it, for example
            // through refreshLocation or updateLocationViews.
            val useCurrentLocationListener = LocationPermissionClickListener2(this)
            view.findViewById<View>(R.id.user_profile_edit_current_location_as_home).setOnClickListener(
                useCurrentLocationListener
            )

            val locateListener: View.OnClickListener = EditProfileLocateClickListener(this)
            view.findViewById<View>(R.id.user_profile_edit_locate_me).setOnClickListener(locateListener)
            // The locate icon and the home-location text share one listener instance, so tapping
            // either does the same thing.
            view.findViewById<View>(R.id.user_profile_edit_user_home_location).setOnClickListener(locateListener)

            val removeListener = RemoveHomeLocationClickListener(this, view)
            view.findViewById<View>(R.id.user_profile_edit_remove_user_home_location).setOnClickListener(removeListener)

            updateLocationViews(view)

            // ChangeEmailClickListener is a singleton object, so it is shared, while the password
            // listener is a new instance per view.
            view.findViewById<Button>(R.id.user_profile_change_email).setOnClickListener(ChangeEmailClickListener)
            view.findViewById<View>(R.id.user_profile_edit_change_password)
                .setOnClickListener(ChangePasswordClickListener())
        }
        return view
    }

    override fun onDetach() {
        super.onDetach()

        analyticsDriver.endFragment(EditUserProfileFragment::class.java.simpleName)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_save -> {
                // The name is read through a fresh findViewById on the current view, so the blank
                // check does not rely on the lateinit field.
                val view = requireView()
                val nameEditText = view.findViewById<ClearableEditText>(R.id.user_profile_edit_name)
                // isBlank treats whitespace as empty, so "   " fails validation and only an OK
                // dialog is shown; nothing is sent.
                if (nameEditText.text.isBlank()) {
                    val context: FragmentActivity = requireActivity()
                    val dialog = ButtonDialog(context)
                    dialog.setMessage(getString(R.string.user_profile_edit_validate_error_no_public_name_message))
                    val label = getString(R.string.action_ok)
                    dialog.setButton(
                        DialogInterface.BUTTON_POSITIVE, label,
                        null as DialogInterface.OnClickListener?
                    )
                    dialog.show()
                } else {
                    // The edits go onto a clone, so `user` keeps the old values until the callback
                    // is given updatedUser. user must be non-null here, or !! throws.
                    val updatedUser: User = user!!.clone()
                    updatedUser.publicName = this.nameEditText.text
                    updatedUser.bio = bioEditText.text.toString()
                    updatedUser.isEmailPublic = showToPublicCheckBox.isChecked
                    updatedUser.sendPromoEmails = sendNoticesCheckBox.isChecked
                    updatedUser.sendVolunteerEmails = notifyPhotoRequestsCheckBox.isChecked
                    updatedUser.latitude = latitude
                    updatedUser.longitude = longitude

                    val context2: FragmentActivity? = activity
                    progressDialog = IndeterminateDialog(requireActivity(), R.string.updating_user_profile_progress)
                    progressDialog?.show()

                    // Boolean flags go through OldStackService.getParameterValue, and nulls are
                    // sent as "" for bio, false for the flags and 0.0 for coordinates.
                    // updatedUser.email and userManager2.user must be non-null, or !! throws
                    // before the request is made.
                    userService.editContributor(
                        "editContributor", updatedUser.contributorId, updatedUser.publicName, updatedUser.bio ?: "",
                        OldStackService.getParameterValue(updatedUser.isEmailPublic),
                        OldStackService.getParameterValue(updatedUser.sendPromoEmails ?: false),
                        OldStackService.getParameterValue(updatedUser.sendVolunteerEmails ?: false),
                        updatedUser.latitude ?: 0.0, updatedUser.longitude?: 0.0,
                        updatedUser.email!!, userManager2.user!!.contributorId, userManager2.user!!.tokenOrBlank
                    ).enqueue(ProfileUpdateCallback(this, updatedUser))
                }
                // true marks Save as handled even when validation failed and nothing was sent.
                true
            }
            R.id.action_cancel -> {
                // Cancel just leaves the screen, so every unsaved field edit is dropped. The check
                // boxes that save on click have already been written.
                requireActivity().onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Shows a wait dialog and takes the first usable answer from locationManager. The dialog is
     * dismissed on every branch before the next step starts. Observing with the fragment as
     * lifecycle owner ends the observation when the fragment is destroyed.
     */
    private fun requestLocation() {
        val context: Activity = requireActivity()
        val dialog = IndeterminateDialog(context, R.string.upload_photo_waiting_on_gps_location)
        dialog.show()

        val locationPayloadLiveData = locationManager.requestLocation()
        locationPayloadLiveData.observe(this, object : Observer<LocationPayload?> {
            override fun onChanged(t: LocationPayload?) {
                // A null payload makes !! throw, so the LiveData is expected to emit only non-null
                // values.
                val resolvable = t!!.resolution
                if (resolvable != null) {
                    // The user has to change some settings to get the location - we have to kick that off from
                    //  our activity
                    dialog.dismiss()

                    try {
                        // The settings prompt is started with REQUEST_ENABLE_GPS, so its result
                        // reaches onActivityResult, which calls requestLocation again on
                        // RESULT_OK.
                        startIntentSenderForResult2(resolvable.getResolution().intentSender, REQUEST_ENABLE_GPS)
                    } catch (ex: IntentSender.SendIntentException) {
                        // If the prompt cannot be started, only a toast is shown and the location
                        // stays as it was.
                        Toast.makeText(activity, R.string.error_requesting_location_services, Toast.LENGTH_LONG)
                            .show()
                    }
                } else {
                    val location: Location? = t.location
                    if (location != null) {
                        // Got the location data
                        dialog.dismiss()
                        // The new coordinates replace the ones shown and are kept in the fields
                        // until Save. They do not change the user until then.
                        latitude = location.latitude
                        longitude = location.longitude
                        updateLocationViews(requireView())
                    } else {
                        // Got nothing. We need to fall back to simpler location method.
                        dialog.dismiss()
                        // The fallback result goes through EditProfileResultObserver wrapped
                        // around a ResultHolder for this fragment, instead of being applied
                        // directly here.
                        locationManager.requestLastLocation().observe(this@EditUserProfileFragment,
                            EditProfileResultObserver<LocationPayload>(ResultHolder(this@EditUserProfileFragment)))
                    }
                }
            }
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // location permission
            21 -> {
                run {
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // good to go - go ahead and execute what the user wants to do
                        requestLocation()
                    }
                    // super is called on both the granted and the denied path, so the base class
                    // still sees every result.
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun clearViewState() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Hands this fragment to the last-location observer, which shows the home-location dialog.
     */
    class ResultHolder(@JvmField val fragment: EditUserProfileFragment)

    companion object {
        /// Interaction with child listeners
        @JvmStatic
        fun showHomeLocationDialog(fragment: EditUserProfileFragment, location: Location?) {
            val context = fragment.activity
            if (context != null) {
                val dialog = ButtonDialog(context)
                dialog.setTitle(R.string.user_profile_edit_section_home_location)
                var message: String?
                if (location == null) {
                    // Null location - location services unable to provide one
                    message = fragment.getString(R.string.user_profile_edit_home_location_gps_failure)
                } else {
                    // Got location - ask user if we should use it
                    message = fragment.getString(R.string.user_profile_edit_home_location_gps_failure_prompt)
                    // The prompt string is formatted with latitude then longitude. For example,
                    // (47.6, -122.3) fills the first and second placeholders in that order.
                    message = String.format(message, location.latitude, location.longitude)
                }

                dialog.setMessage(message)
                if (location != null) {
                    val cancelLabel = fragment.getString(R.string.action_no)
                    dialog.setButton(
                        DialogInterface.BUTTON_NEGATIVE, cancelLabel,
                        null as DialogInterface.OnClickListener?
                    )
                }

                val okLabel: String?
                if (location == null) {
                    okLabel = fragment.getString(R.string.action_ok)
                } else {
                    okLabel = fragment.getString(R.string.action_yes)
                }
                // The positive button gets the possibly null location, so
                // LocationDialogClickListener is used both to acknowledge a failure and to accept
                // a location.
                val positiveListener: DialogInterface.OnClickListener? =
                    LocationDialogClickListener(fragment, dialog, location)
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, okLabel, positiveListener)
                dialog.show()
            }
        }

        /// Interaction with child listeners

        @JvmStatic
        fun refreshLocation(fragment: EditUserProfileFragment) {
            // requestLocation is private, so this is how outside listeners holding the fragment
            // start a new location request.
            fragment.requestLocation()
        }

        /**
         * Must differ from the photo request codes 1 and 2, because all three share the when in
         * onActivityResult.
         */
        private const val REQUEST_ENABLE_GPS = 88
    }

    /**
     * Takes the root view as a parameter, so it can run during onCreateView before requireView()
     * is available, and afterwards with requireView().
     */
    fun updateLocationViews(view: View) {
        val locateMe = view.findViewById<ImageView>(R.id.user_profile_edit_locate_me)
        val homeLocationText = view.findViewById<TextView>(R.id.user_profile_edit_user_home_location)
        val removeHomeLocation = view.findViewById<ImageView>(R.id.user_profile_edit_remove_user_home_location)
        val currentLocationAsHome = view.findViewById<View>(R.id.user_profile_edit_current_location_as_home)

        // Exactly 0.0/0.0 is the "no home location" marker. A real fix at that point would also
        // show as none, and the remove button would be hidden.
        if (latitude == 0.0 && longitude == 0.0) {
            // disappear the location view
            currentLocationAsHome.visibility = View.VISIBLE
            locateMe.visibility = View.GONE
            homeLocationText.setText(R.string.user_profile_edit_no_user_location)
            removeHomeLocation.visibility = View.GONE
        } else {
            currentLocationAsHome.visibility = View.GONE
            locateMe.visibility = View.VISIBLE
            val homeLocationString =
                String.format(resources.getString(R.string.location_display_format), latitude.toFloat(), longitude.toFloat())
            homeLocationText.text = homeLocationString
            removeHomeLocation.visibility = View.VISIBLE
        }
    }
}
