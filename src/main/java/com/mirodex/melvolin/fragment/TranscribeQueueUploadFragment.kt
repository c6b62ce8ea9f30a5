/*
 * Lets the user rotate and crop a photo passed in through arguments, then queues it for upload.
 * onCreateView reads the arguments and configures the CropImageView for free crop, 1600-pixel
 * output and JPEG. It then loads the photo behind a dialog that ProgressDismissLoadCallback
 * closes. When onLocationResolved runs, the image is cropped and saved to the Uri built from
 * photoPath. On save, it writes EXIF GPS if a location exists, hands a PendingUntranscribe to
 * userPreferences.followItem and posts a link decision on an activity-scoped view model before
 * navigating up. cropDialog is created in onCreateView with a GPS-waiting message and reused here,
 * so onCreateView must run first.
 */
package com.mirodex.melvolin.fragment

import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.ui.ViewUtils
import app.ui.listeners.PhotoSource as PhotoType
import com.mirodex.melvolin.R
import app.database.PendingUntranscribe
import app.dialog.IndeterminateDialog
import app.melvolin.viewmodel.IdResultViewModel
import app.viewmodel.event.Event
import com.isseiaoki.simplecropview.CropImageView
import com.isseiaoki.simplecropview.callback.CropCallback
import com.isseiaoki.simplecropview.callback.LoadCallback
import com.isseiaoki.simplecropview.callback.SaveCallback
import java.io.File
import java.util.Date
import dagger.android.support.AndroidSupportInjection

/**
 * Fragment to upload a transcribed photo.
 */
class TranscribeQueueUploadFragment : CropAndSaveImageBase() {

    /**
     * This and the following fields are filled from arguments in onCreateView; an absent string
     * argument becomes an empty string.
     */
    lateinit var cemeteryId: String
    lateinit var cemeteryName: String
    lateinit var photoPath: String
    lateinit var photoName: String
    /**
     * getLong yields 0 when the "PhotoLength" argument is missing.
     */
    var photoLength: Long = 0
    lateinit var photoMimeType: String
    /**
     * Never null after onCreateView: it holds either the passed group id or, if none is passed,
     * the current time in milliseconds.
     */
    var photoGroupId: Long? = null
    lateinit var photoImageView: CropImageView
    lateinit var linkCheckBox: AppCompatCheckBox
    /**
     * Scoped to the activity, so other fragments of the same activity can read the event posted
     * here.
     */
    lateinit var linkTranscriptionViewModel: IdResultViewModel

    override fun onLocationResolved(location: Location?) {
        // The same dialog that showed the GPS-waiting text now reports cropping, so the user sees
        // one continuous progress dialog.
        cropDialog.setMessage(R.string.cropping_image)
        // crop and scale the image
        photoImageView.startCrop(Uri.fromFile(File(photoPath)), object : CropCallback {
            // The cropped bitmap is not used; all follow-up work happens in the save callback
            // below.
            override fun onSuccess(cropped: Bitmap) {}

            override fun onError(e: Throwable) {
                cropDialog.dismiss()
                showCropError()
                analyticsDriver.logException(Throwable("Error cropping image", e))
            }
        }, object : SaveCallback {
            override fun onSuccess(outputUri: Uri) {
                cropDialog.dismiss()

                // save exif header if GPS was found
                location?.let { writeExifLocation(photoPath, it) }

                // hand the pending photo to the upload manager
                val pendingUntranscribe = PendingUntranscribe()
                pendingUntranscribe.cemeteryId = cemeteryId
                pendingUntranscribe.filePath = photoPath
                pendingUntranscribe.fileName = photoName
                pendingUntranscribe.size = photoLength
                pendingUntranscribe.type = photoMimeType
                pendingUntranscribe.cemeteryName = cemeteryName
                pendingUntranscribe.photoGroupId = photoGroupId
                userPreferences.followItem(pendingUntranscribe)

                if (linkCheckBox.isChecked)
                    // photoGroupId is non-null here because onCreateView always assigns it; -1L in
                    // the else branch marks that no link was requested.
                    linkTranscriptionViewModel.result.value = Event(photoGroupId!!)
                else
                    linkTranscriptionViewModel.result.value = Event(-1L)

                // navigate back to the previous screen on completion
                NavHostFragment.findNavController(this@TranscribeQueueUploadFragment).navigateUp()
            }

            override fun onError(e: Throwable) {
                cropDialog.dismiss()
                showCropError()
                analyticsDriver.logException(Throwable("Error saving cropped image", e))
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Inject all annotated fields with @Inject annotations.
        AndroidSupportInjection.inject(this)
        ViewUtils.startFragment(this::class.java, TranscribeQueueUploadFragment::class.java.simpleName, analyticsDriver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_transcribe_queue_upload, null, false)
        cropDialog = IndeterminateDialog(requireActivity(), R.string.upload_photo_waiting_on_gps_location)
        linkCheckBox = rootView.findViewById(R.id.cbLink)
        // Activity scope lets the previous screen observe the result after navigateUp removes this
        // fragment.
        linkTranscriptionViewModel = ViewModelProvider(requireActivity()).get(IdResultViewModel::class.java)

        cemeteryId = requireArguments().getString("CemeteryId") ?: ""
        cemeteryName = requireArguments().getString("CemeteryName") ?: ""
        photoPath = requireArguments().getString("PhotoPath") ?: ""
        photoName = requireArguments().getString("PhotoName") ?: ""
        photoLength = requireArguments().getLong("PhotoLength")
        photoMimeType = requireArguments().getString("PhotoMimeType") ?: ""
        // A missing or differently typed "PhotoType" argument makes this cast throw.
        mPhotoType = requireArguments().get("PhotoType") as PhotoType
        // For example, with no "PhotoGroupId" key and a clock at 1700000000000 ms, the new group
        // id is 1700000000000.
        photoGroupId = if (!requireArguments().containsKey("PhotoGroupId")) Date().time else arguments?.getLong("PhotoGroupId")

        photoImageView = rootView.findViewById(R.id.photo_to_upload)
        photoImageView.setCropMode(CropImageView.CropMode.FREE)
        // Large crops are scaled to fit within 1600 by 1600 pixels and saved as JPEG.
        photoImageView.setOutputMaxSize(1600, 1600)
        photoImageView.setCompressFormat(Bitmap.CompressFormat.JPEG)

        val loadingDialog = IndeterminateDialog(requireActivity(), R.string.loading_image)
        loadingDialog.show()
        // The load runs asynchronously; loadingDialog stays up until the callback fires.
        photoImageView.startLoad(Uri.fromFile(File(photoPath)), ProgressDismissLoadCallback(loadingDialog))

        val btRotateLeft = rootView.findViewById<ImageView>(R.id.btRotateLeft)
        btRotateLeft.setOnClickListener {
            photoImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D)
        }

        val btRotateRight = rootView.findViewById<ImageView>(R.id.btRotateRight)
        btRotateRight.setOnClickListener {
            photoImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D)
        }

        setHasOptionsMenu(true)
        return rootView
    }

    override fun onDetach() {
        super.onDetach()
        ViewUtils.endFragment(this::class.java, TranscribeQueueUploadFragment::class.java.simpleName, analyticsDriver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun clearViewState() {
    }

    /**
     * Dismisses the dialog on both success and error, so a failed load closes the dialog without
     * any further message.
     */
    internal class ProgressDismissLoadCallback(private val dialog: IndeterminateDialog) : LoadCallback {

        override fun onSuccess() {
            dialog.dismiss()

        }

        override fun onError(e: Throwable) {
            dialog.dismiss()
        }
    }
}
