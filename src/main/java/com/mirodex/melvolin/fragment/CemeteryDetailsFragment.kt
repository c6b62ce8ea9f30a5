/*
 * Loads one cemetery through CemeteryManagerViewModel, binds it into the view once the LiveData
 * reports success, and keeps it in cemetery for the click listeners, the menu and activity
 * results. Headstone photos run in a loop: startPhotoPicker's result under code 5 goes to the
 * transcription queue with photoGroupId, and an id later posted to the activity-scoped
 * IdResultViewModel either clears the group (-1) or reopens the picker in the same mode. The
 * favourite menu items call CemeteryService and, on success, flip myCem and rebuild the menu.
 */
package com.mirodex.melvolin.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.mirodex.melvolin.R
import com.mirodex.melvolin.http.services.frontend.CemeteryService
import com.mirodex.melvolin.model.PendingUntranscribeJobComplete
import com.mirodex.melvolin.model.frontend.Cemetery
import app.dialog.IndeterminateDialog
import app.melvolin.viewmodel.CemeteryManagerViewModel
import app.melvolin.viewmodel.IdResultViewModel
import app.support.TextUtils
import app.ui.listeners.CemeteryAddMemorialClickListener
import app.ui.listeners.CemeteryEditModeClickListener
import app.ui.listeners.DialPhoneClickListener
import app.ui.listeners.DirectionsClickListener
import app.ui.listeners.OpenCemeteryListClickListener
import app.ui.listeners.OpenPhotoRequestsClickListener
import app.ui.listeners.OpenUrlClickListener
import app.ui.listeners.PhotoSource
import app.ui.listeners.PhotoUploadSource
import app.ui.listeners.PhotoUploadedToastRunnable
import app.viewmodel.event.Event
import dagger.android.support.AndroidSupportInjection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One cemetery ("cemeteryid" argument): photos, name and place, directions, phone, website,
 * description, the memorial and photo-request lists, adding a memorial or headstone photos, and
 * the favourite toggle in the menu.
 */
class CemeteryDetailsFragment : PhotoUploadBaseFragment() {

    /**
     * Read in onCreateView to build the fragment-scoped view model; as a lateinit it must be
     * assigned before then, and onAttach runs the injection first.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /** Posted by the headstone upload worker when a queued photo has been uploaded. */
    lateinit var pendingUntranscribeCompleteLiveData: MutableLiveData<Event<PendingUntranscribeJobComplete>>

    /**
     * Only setFavorite uses it, for the add and remove calls; reading it while unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cemeteryService: CemeteryService

    /** The loaded cemetery; null until the load succeeds. The listeners read it. */
    @JvmField
    var cemetery: Cemetery? = null

    /**
     * Set by CemeteryEditModeClickListener before startPhotoPicker: the headstone photos come
     * from the gallery rather than the camera.
     */
    @JvmField
    var fromGallery = false

    /**
     * The group the next headstone photo joins. TranscribeQueueUploadFragment hands it back when
     * its "another photo of this headstone" box is checked, and -1 when it is not.
     */
    private var photoGroupId: Long? = null

    /**
     * Injection runs right after super.onAttach so the lateinit fields exist before onCreateView;
     * the startFragment call here pairs with endFragment in onDetach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
        analyticsDriver.startFragment(CemeteryDetailsFragment::class.java.simpleName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_cemetery_details, container, false)
        // getInt returns 0 when the key is absent, and requireArguments throws
        // IllegalStateException when the fragment has no arguments at all.
        val cemeteryId = requireArguments().getInt("cemeteryid")
        // Scoped to this fragment, so the view model and its loaded flag outlive a re-created
        // view.
        val viewModel = ViewModelProvider(this, viewModelFactory).get(CemeteryManagerViewModel::class.java)

        val dialog = IndeterminateDialog(requireActivity(), R.string.cemetery_details_loading)
        // The load runs once per view model; a re-created view binds the result it already holds.
        if (!viewModel.loaded) {
            dialog.show()
            // The LiveData is replaced before observe below; observing first would leave the
            // observer on the view model's previous LiveData.
            viewModel.cemetery = viewModel.cemeteryManager.getCemetery(cemeteryId)
            viewModel.loaded = true
        }
        // Tied to viewLifecycleOwner, so each new view adds one observer and the old one goes with
        // its view; dismissal is guarded because the dialog was shown only when loading began
        // here.
        viewModel.cemetery.observe(viewLifecycleOwner, Observer { result ->
            if (dialog.isShowing) dialog.dismiss()
            // On failure cemetery stays null, which keeps both menu groups hidden and makes
            // onActivityResult drop every result.
            if (result == null || !result.success) {
                rootView.findViewById<View>(R.id.svCemetery).visibility = View.GONE
                rootView.findViewById<View>(R.id.cemetery_no_results_container).visibility = View.VISIBLE
            } else {
                bindCemetery(rootView, result.data)
            }
        })

        // CemeteryUploadHandler consumes each completion event with take(), so one upload gives
        // one toast even if the LiveData delivers the event again.
        pendingUntranscribeCompleteLiveData.observe(viewLifecycleOwner, CemeteryUploadHandler(this))

        // Activity-scoped, so the result of TranscribeQueueUploadFragment outlives its navigateUp.
        ViewModelProvider(requireActivity()).get(IdResultViewModel::class.java).result.observe(viewLifecycleOwner, Observer { event ->
            val groupId = event?.take() ?: return@Observer
            // A null event, or one whose take() yields null, has already returned above. -1 ends
            // grouping; any other id, say 42, becomes photoGroupId and reopens the picker with
            // useCamera = !fromGallery, so a gallery series stays in the gallery.
            if (groupId == -1L) {
                photoGroupId = null
            } else {
                photoGroupId = groupId
                startPhotoPicker(!fromGallery)
            }
        })

        // Without this, onCreateOptionsMenu is not called and the favourite actions never appear.
        setHasOptionsMenu(true)
        return rootView
    }

    private fun bindCemetery(view: View, loaded: Cemetery) {
        // Stored first because the listeners bound below and the menu read cemetery;
        // invalidateOptionsMenu then rebuilds the menu so onCreateOptionsMenu sees it loaded.
        cemetery = loaded
        analyticsDriver.logBreadcrumb("Viewed Cemetery: " + loaded.cemeteryId, null)
        setActionBarTitle(loaded.cemeteryName)
        requireActivity().invalidateOptionsMenu()

        setupGallery(view, loaded.expandedPhotos)

        view.findViewById<TextView>(R.id.cemetery_info_name).text = TextUtils.fromHtmlText(loaded.cemeteryName)
        // Blank aliases are dropped before joining: ["A", " ", "B"] shows "A, B", while a list of
        // only blanks, or null, hides the row.
        val alias = loaded.alias?.filter { it.isNotBlank() }
        val aliasView = view.findViewById<TextView>(R.id.cemetery_info_also_known_as)
        if (alias.isNullOrEmpty()) {
            aliasView.visibility = View.GONE
        } else {
            aliasView.visibility = View.VISIBLE
            aliasView.text = TextUtils.fromHtmlText(getString(R.string.cemetery_details_also_known_as, alias.joinToString(", ")))
        }
        // City and county share one line; a city with a null county shows just the city, and two
        // nulls hide the line.
        bindText(view.findViewById(R.id.cemetery_info_city_county), listOf(loaded.cityName, loaded.countyName))
        bindText(view.findViewById(R.id.cemetery_info_state_country), listOf(loaded.stateName, loaded.countryName))

        // A missing coordinate counts as 0.0, so (null, 12.5) still shows as (0.0, 12.5); toFloat
        // trims both values to float precision before formatting.
        val latitude = loaded.latitude ?: 0.0
        val longitude = loaded.longitude ?: 0.0
        val locationView = view.findViewById<TextView>(R.id.cemetery_info_location)
        // Both coordinates at 0.0 means none is stored; directions then use the address.
        if (latitude != 0.0 || longitude != 0.0) {
            locationView.visibility = View.VISIBLE
            locationView.text = String.format(resources.getString(R.string.location_display_format), latitude.toFloat(), longitude.toFloat())
        } else {
            locationView.visibility = View.GONE
        }
        // Attached whether or not coordinates are stored.
        view.findViewById<View>(R.id.cemetery_info_nav_button).setOnClickListener(DirectionsClickListener(this))

        val phone = loaded.phone
        val phoneView = view.findViewById<TextView>(R.id.cemetery_info_phone)
        // Null, empty or whitespace-only numbers hide the row and leave no dial listener on it.
        if (phone.isNullOrBlank()) {
            phoneView.visibility = View.GONE
        } else {
            phoneView.visibility = View.VISIBLE
            phoneView.text = phone
            phoneView.setOnClickListener(DialPhoneClickListener(this, phone))
        }

        val url = loaded.url
        val urlView = view.findViewById<TextView>(R.id.cemetery_info_url)
        // A blank URL hides the row, so OpenUrlClickListener is only ever given a non-blank
        // string.
        if (url.isNullOrBlank()) {
            urlView.visibility = View.GONE
        } else {
            urlView.visibility = View.VISIBLE
            urlView.text = url
            urlView.setOnClickListener(OpenUrlClickListener(this, url))
        }

        val description = TextUtils.fromHtmlText(loaded.cemeteryDescription)
        val descriptionView = view.findViewById<TextView>(R.id.cemetery_description)
        // Visibility is judged on the text after fromHtmlText, not on the raw field.
        descriptionView.visibility = if (description.isBlank()) View.GONE else View.VISIBLE
        descriptionView.text = description

        // A null count becomes 0; getQuantityString picks the plural form from the count and also
        // formats the count into the text.
        val memorials = loaded.approxInterments ?: 0
        view.findViewById<TextView>(R.id.cemetery_memorials_text).text = resources.getQuantityString(R.plurals.cemetery_memorials, memorials, memorials)
        view.findViewById<View>(R.id.cemetery_memorials).setOnClickListener(OpenCemeteryListClickListener(this))

        // The photo-request row shows only when the cemetery has open requests.
        val photoRequests = loaded.approxPhotoRequests ?: 0
        val photoRequestsRow = view.findViewById<View>(R.id.cemetery_photo_requests)
        photoRequestsRow.visibility = if (photoRequests > 0) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.cemetery_photo_requests_text).text = resources.getQuantityString(R.plurals.cemetery_photo_requests, photoRequests, photoRequests)
        photoRequestsRow.setOnClickListener(OpenPhotoRequestsClickListener(this))

        view.findViewById<View>(R.id.cemetery_add_memorial).setOnClickListener(CemeteryAddMemorialClickListener(this))
        view.findViewById<View>(R.id.cemetery_add_headstone).setOnClickListener(CemeteryEditModeClickListener(this))
    }

    /** Joins the non-blank parts with ", ", and hides the view when none is left. */
    private fun bindText(textView: TextView, parts: List<String?>) {
        // For example ("Springfield", null) gives "Springfield", and (null, " ") gives an empty
        // string, which hides the view.
        val text = parts.filterNot { it.isNullOrBlank() }.joinToString(", ")
        textView.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        textView.text = TextUtils.fromHtmlText(text)
    }

    /**
     * Opens the camera (useCamera) or the gallery for a headstone photo, once signed in. The
     * result comes back under request code 5 and goes on to the transcription upload queue.
     */
    fun startPhotoPicker(useCamera: Boolean) {
        // The picker only opens through runIfSignedIn; with no activity, as after detach, the
        // Runnable returns without acting.
        runIfSignedIn(Runnable {
            val context = activity ?: return@Runnable
            try {
                if (useCamera) {
                    // photoFile is set before launch because the camera writes into this file and
                    // onActivityResult reads photoFile back under code 5.
                    val file = mDiskUtils.createTimestampedFile()
                    photoFile = file
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // getUriForFile needs an authority matching a FileProvider declared in the
                    // manifest, and throws IllegalArgumentException when the file lies outside
                    // that provider's configured paths.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context.applicationContext, "com.mirodex.melvolin.provider", file))
                    startActivityForResult(intent, 5)
                } else {
                    // ACTION_PICK returns the chosen image as a content Uri in the result Intent's
                    // data, which onActivityResult copies into a file.
                    startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 5)
                }
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, R.string.error_camera, Toast.LENGTH_LONG).show()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that arrive while no cemetery is loaded are dropped, since the upload targets
        // need its id and name.
        val cemetery = cemetery ?: return
        // Cancelled pickers end here, leaving photoFile as it was.
        if (resultCode != Activity.RESULT_OK) return
        val cemeteryId = cemetery.cemeteryId.toString()
        when (requestCode) {
            // 1 and 2 are the camera and gallery of the cemetery's own photo prompt.
            1 -> uploadNewPhoto(null, cemeteryId, PhotoUploadSource.Cemetery)
            // A gallery result without data is ignored.
            2 -> if (data != null) handleGalleryResult(resultCode, data, null, cemeteryId, PhotoUploadSource.Cemetery)
            // A headstone photo; the queue screen crops it and saves it back as a JPEG.
            5 -> if (fromGallery) {
                // The picked content Uri is copied into a new timestamped file first;
                // file.length() is read inside the Runnable, after the copy, so the queue gets the
                // real size.
                val uri = data?.data ?: return
                val file = mDiskUtils.createTimestampedFile()
                copyUriToFile(uri, file, Runnable {
                    navigateToTranscribeQueue(cemeteryId, cemetery.cemeteryName, file.absolutePath, file.name, file.length(), "image/jpeg", PhotoSource.ExistingPhoto, photoGroupId)
                })
            } else {
                // The camera wrote into photoFile; a null photoFile queues nothing.
                val file = photoFile ?: return
                navigateToTranscribeQueue(cemeteryId, cemetery.cemeteryName, file.absolutePath, file.name, file.length(), "image/jpeg", PhotoSource.NewPhoto, photoGroupId)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.cemetery_detail, menu)
        // Neither group shows until the cemetery has loaded.
        val loaded = cemetery
        // myCem is a nullable Boolean: true shows the my-cemetery group, while false and null both
        // show the other one, so null is treated as not a favourite.
        menu.setGroupVisible(R.id.group_my_cemetery, loaded != null && loaded.myCem == true)
        menu.setGroupVisible(R.id.group_not_my_cemetery, loaded != null && loaded.myCem != true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Both toggles pass through runIfSignedIn before any request is sent.
            R.id.action_add_favorite -> runIfSignedIn(Runnable { setFavorite(true) })
            R.id.action_remove_favorite -> runIfSignedIn(Runnable { setFavorite(false) })
        }
        // The super result is returned even for the two ids handled above.
        return super.onOptionsItemSelected(item)
    }

    /** Adds the cemetery to, or removes it from, the user's favourite cemeteries. */
    private fun setFavorite(favorite: Boolean) {
        // Captured at call time; a successful response changes myCem on this same object.
        val loaded = cemetery ?: return
        val call = if (favorite) cemeteryService.createMyCemetery(loaded.cemeteryId) else cemeteryService.removeMyCemetery(loaded.cemeteryId)
        call.enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // After detach activity is null and the response is ignored, leaving myCem
                // unchanged even on success.
                val activity = activity ?: return
                if (response.isSuccessful) {
                    loaded.myCem = favorite
                    // Rebuilding the menu makes onCreateOptionsMenu swap the visible group to
                    // match the new myCem.
                    activity.invalidateOptionsMenu()
                    Toast.makeText(activity, if (favorite) R.string.cemetery_details_favorite_added else R.string.cemetery_details_favorite_removed, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(activity, R.string.cemetery_details_favorite_failed, Toast.LENGTH_LONG).show()
                }
            }

            // Network errors toast the same failure text as an unsuccessful response.
            override fun onFailure(call: Call<Void>, t: Throwable) {
                val activity = activity ?: return
                Toast.makeText(activity, R.string.cemetery_details_favorite_failed, Toast.LENGTH_LONG).show()
            }
        })
    }

    override fun onDetach() {
        super.onDetach()
        analyticsDriver.endFragment(CemeteryDetailsFragment::class.java.simpleName)
    }

    override fun clearViewState() {
    }

    /** Toasts once per finished headstone upload while this screen shows. */
    class CemeteryUploadHandler(@JvmField val fragment: CemeteryDetailsFragment) : Observer<Event<PendingUntranscribeJobComplete>> {
        /**
         * take() consumes the event, so an event already handled shows no toast; with no activity
         * attached the toast is skipped.
         */
        override fun onChanged(event: Event<PendingUntranscribeJobComplete>?) {
            if (event?.take() != null) {
                fragment.activity?.runOnUiThread(PhotoUploadedToastRunnable(this))
            }
        }
    }
}
