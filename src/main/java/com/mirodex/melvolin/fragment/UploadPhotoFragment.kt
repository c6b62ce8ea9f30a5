/*
 * Loads the photo named by the "photoPath" argument into a crop view, lets the user rotate it and
 * optionally pick a photo type, and queues it for upload once a location result arrives.
 * onCreateView reads the arguments into fields, and onLocationResolved later depends on them.
 * onLocationResolved crops into a temp file, copies that back over the original path, tags the
 * file's EXIF location, stores an UploadItem through userPreferences and pops the navigation
 * stack. onLocationResolved needs the view and cropDialog from onCreateView, so it only works
 * after the view exists.
 */
package com.mirodex.melvolin.fragment

import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.Toast

import androidx.exifinterface.media.ExifInterface
import androidx.navigation.fragment.findNavController

import com.mirodex.melvolin.R
import com.mirodex.melvolin.model.MemorialDetails
import com.isseiaoki.simplecropview.CropImageView
import com.isseiaoki.simplecropview.callback.CropCallback
import com.isseiaoki.simplecropview.callback.LoadCallback
import com.isseiaoki.simplecropview.callback.SaveCallback

import app.database.UploadItem
import app.dialog.IndeterminateDialog
import app.support.SearchCategories
import app.ui.listeners.PhotoSource as PhotoType
import app.ui.listeners.PhotoUploadSource as UploadType

import java.io.File
import java.util.Date

import dagger.android.support.AndroidSupportInjection

class UploadPhotoFragment : CropAndSaveImageBase() {

    /**
     * Stays null when no "memorialDetails" argument is passed; then the photo type section is
     * hidden and the queued row gets empty memorial and request ids.
     */
    private var memorialDetails: MemorialDetails? = null
    private lateinit var mPhotoFile : File
    /**
     * True only when memorial details exist and this is not a request upload; it is also stored as
     * the row's isGeneralMemorialPhoto.
     */
    private var isPhotoTypeSelectable : Boolean = false
    private var isRequestUpload : Boolean = false
    private lateinit var mUploadType: UploadType
    private var cemeteryId: String? = null
    private lateinit var photoImageView: CropImageView

    override fun clearViewState() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflated without a parent, so the root's layout params from XML are not applied.
        val view = inflater.inflate(R.layout.fragment_upload_photo, null, false)
        // Starts with the GPS-waiting message; onLocationResolved switches it to the cropping
        // message and dismisses it on every outcome.
        cropDialog = IndeterminateDialog(requireActivity(), R.string.upload_photo_waiting_on_gps_location)
        analyticsDriver.logInfo("Entered photo upload", null)

        memorialDetails = requireArguments().getParcelable("memorialDetails")
        cemeteryId = requireArguments().getString("cemeteryId")
        // These casts throw if the argument is missing or has another type, so callers must always
        // pass "uploadType" and "photoType".
        mUploadType = requireArguments().get("uploadType") as UploadType
        mPhotoType = requireArguments().get("photoType") as PhotoType
        isRequestUpload = mUploadType == UploadType.ExplicitRequest || mUploadType == UploadType.ImplicitRequest
        // "photoPath" is required; a missing value throws here before any view is set up.
        mPhotoFile = File(requireArguments().getString("photoPath")!!)

        // hide select photo type if this is a photo request
        isPhotoTypeSelectable = if(memorialDetails == null || isRequestUpload) {
            false
        } else {
            true
        }

        photoImageView = view.findViewById(R.id.photo_to_upload)
        photoImageView.setCropMode(CropImageView.CropMode.FREE)
        // Larger crops are scaled down to fit 1600x1600 when saved as JPEG.
        photoImageView.setOutputMaxSize(1600, 1600)
        photoImageView.setCompressFormat(Bitmap.CompressFormat.JPEG)
        val loadingPhotoDialog = IndeterminateDialog(requireActivity(), R.string.loading_image)
        loadingPhotoDialog.show()
        // The loading dialog is dismissed on both success and error, so it never stays up after
        // the load finishes.
        photoImageView.startLoad(Uri.fromFile(mPhotoFile), object : LoadCallback {
            override fun onSuccess() {
                loadingPhotoDialog.dismiss()
            }

            override fun onError(e: Throwable?) {
                loadingPhotoDialog.dismiss()
                showCropError()
                analyticsDriver.logException(Throwable("Error loading image", e))
            }
        })

        val photoTypeSpinner = view.findViewById<Spinner>(R.id.photo_type)
        // The chosen position later indexes SearchCategories.CATEGORIES, so this array's order
        // must match that list.
        val photoTypeAdapter = ArrayAdapter.createFromResource(requireActivity(), R.array.photo_types, R.layout.my_spinner)
        photoTypeSpinner.adapter = photoTypeAdapter
        // When hidden, the spinner keeps its first item selected, so the queued photo type falls
        // back to CATEGORIES[0].
        when(isPhotoTypeSelectable) {
            true -> photoTypeSpinner.setSelection(0)
            else -> view.findViewById<View>(R.id.photo_upload_photo_type_section).visibility = View.GONE
        }

        view.findViewById<ImageView>(R.id.btRotateLeft).setOnClickListener {
            photoImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D)
        }

        view.findViewById<ImageView>(R.id.btRotateRight).setOnClickListener {
            photoImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D)
        }

        setHasOptionsMenu(true)
        return view
    }

    override fun onLocationResolved(location: Location?) {
        cropDialog.setMessage(R.string.cropping_image)
        // Lands in the default temp directory; the prefix must be at least three characters or
        // createTempFile throws.
        val croppedPhoto = File.createTempFile(mPhotoFile.nameWithoutExtension, mPhotoFile.extension)
        photoImageView.startCrop(
            Uri.fromFile(croppedPhoto),
            object : CropCallback {
                // Nothing happens here; all follow-up work waits for the save callback, after the
                // file is on disk.
                override fun onSuccess(cropped: Bitmap?) { }
                override fun onError(e: Throwable?) {
                    cropDialog.dismiss()
                    showCropError()
                    analyticsDriver.logException(Throwable("Error cropping image", e))
                }
            },
            object : SaveCallback {
                override fun onSuccess(outputUri: Uri?) {
                    cropDialog.dismiss()
                    // The cropped bytes replace the original file, so the queued filePath points
                    // at the cropped image; EXIF is written afterwards so the tags end up in that
                    // final file.
                    croppedPhoto.copyTo(mPhotoFile, true)
                    croppedPhoto.delete()

                    if (location != null) {
                        writeExifLocation(mPhotoFile.absolutePath, location)
                    }

                    // requireView throws if the view was destroyed before the save finished.
                    val photoCaption: EditText = requireView().findViewById(R.id.photo_caption)
                    val captionText = photoCaption.text.toString()

                    val photoTypeSpinner = requireView().findViewById<Spinner>(R.id.photo_type)
                    val selectedPhotoType = SearchCategories.CATEGORIES[photoTypeSpinner.selectedItemPosition]

                    // The EXIF values are read back only to log them; the queued row does not use
                    // them.
                    val exif = ExifInterface(mPhotoFile.absolutePath)
                    val lat = exif.getAttribute("GPSLatitude")
                    val lng = exif.getAttribute("GPSLongitude")
                    Log.i("UploadPhotoFragment", "EXIF: Lat -> $lat  Long -> $lng")

                    userPreferences.updateWatchlistItem(
                        UploadItem().apply {
                            this.at = Date()
                            // The row's coordinates are these fixed constants, not taken from
                            // location; location only reaches the file's EXIF tags.
                            this.latitude = -9999.9
                            this.longitude = -9999.9
                            this.altitude = -99999.9
                            // An empty memorialId makes UploadQueueFragment.onEditStarted treat
                            // the row as a cemetery upload.
                            this.memorialId = memorialDetails?.memorialId?.toString() ?: ""
                            this.photoRequestId = memorialDetails?.photoRequestId?.toString() ?: ""
                            this.isGeneralMemorialPhoto = isPhotoTypeSelectable
                            this.isFullfillingPhotoRequest = isRequestUpload
                            this.cemeteryId = this@UploadPhotoFragment.cemeteryId
                            this.filePath = mPhotoFile.absolutePath
                            this.caption = captionText
                            this.photoType = selectedPhotoType
                        }
                    )

                    Toast.makeText(activity, R.string.added_to_upload_queue, Toast.LENGTH_LONG).show()

                    val navController = findNavController()
                    // ImplicitRequest pops two destinations; every other type pops one.
                    when(mUploadType) {
                        UploadType.GeneralMemorial -> {
                            navController.popBackStack()
                        }
                        UploadType.Cemetery -> {
                            navController.popBackStack()
                        }
                        UploadType.ImplicitRequest -> {
                            navController.popBackStack()
                            navController.popBackStack()
                        }
                        UploadType.ExplicitRequest -> {
                            navController.popBackStack()
                        }
                    }
                }

                override fun onError(e: Throwable?) {
                    cropDialog.dismiss()
                    showCropError()
                    analyticsDriver.logException(Throwable("Error saving cropped image", e))
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen before analyticsDriver is used on the next line.
        AndroidSupportInjection.inject(this)
        analyticsDriver.startFragment(UploadPhotoFragment::class.java.simpleName)
    }

    override fun onDetach() {
        super.onDetach()
        analyticsDriver.endFragment(UploadPhotoFragment::class.java.simpleName)
    }
}
