/*
 * Shared base for screens that let a signed-in user add a photo, either by taking one with the
 * camera or by picking an existing image. showPhotoSourceDialog, reached directly, from
 * requestStoragePermission or after the storage permission is granted, offers the two sources. The
 * camera path records its target file in photoFile, and the picker path returns a content uri.
 * Callers then pass the result to uploadNewPhoto or to handleGalleryResult, which copies the image
 * into a timestamped file on executor before navigating to the upload screen. setupGallery shows
 * either an add-first-photo prompt or a pager with a link to the full viewer.
 */
package com.mirodex.melvolin.fragment

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.mirodex.melvolin.R
import com.mirodex.melvolin.model.MemorialDetails
import com.mirodex.melvolin.model.frontend.Photo
import com.mirodex.melvolin.view.EmbeddedGallery
import com.google.android.material.snackbar.Snackbar

import app.dialog.ButtonDialog
import app.cemetery.ui.PhotoListAdapter
import app.ui.listeners.PhotoSource
import app.ui.listeners.PhotoUploadSource
import app.support.ClickGuard
import app.support.PictureStorage

import androidx.navigation.fragment.NavHostFragment

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.Executor

abstract class PhotoUploadBaseFragment : BaseFragment() {

    /**
     * Assigned by the camera option just before capture starts and read back by uploadNewPhoto.
     */
    var photoFile: File? = null

    /**
     * Both lateinit fields must be assigned before the copy or camera paths run; reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var executor: Executor
    lateinit var mDiskUtils: PictureStorage
    var gallery: EmbeddedGallery? = null

    /**
     * The action is chosen by index, not by the button's which value: 1 starts camera capture, 0
     * opens the image picker, and any other index throws.
     */
    private class PhotoOptionListener(private val index: Int, private val fragment: PhotoUploadBaseFragment) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            when (index) {
                1 -> {
                    // Create a file to hold the picture
                    fragment.photoFile = fragment.mDiskUtils.createTimestampedFile()
                    if (!fragment.photoFile!!.exists()) {
                        // A failed createNewFile is only logged, and capture still goes ahead with
                        // the same file.
                        try {
                            fragment.photoFile!!.createNewFile()
                        } catch (e: IOException) {
                            Log.e("PhotoUploadBaseFragment", "Unable to create photo file. On some devices this may mean that the photo will not be saved.", e)
                        }
                    }
                    fragment.photoFile!!.setWritable(true, false)// Allow the File to be shared across processes

                    val build = MediaStore.ACTION_IMAGE_CAPTURE
                    val takePictureIntent = Intent(build)

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fragment.photoFile))
                    } else {
                        val photoURI = FileProvider.getUriForFile(fragment.requireActivity().applicationContext, "com.mirodex.melvolin.provider", fragment.photoFile!!)
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    }
                    try {
                        // Request code 1 marks the camera result, and 2 marks either picker
                        // result.
                        fragment.startActivityForResult(takePictureIntent, 1)
                    } catch (e: ActivityNotFoundException) {
                        Log.w("PhotoUploadBaseFragment", "Failed to find Camera app")
                        fragment.activity?.run {
                            Toast.makeText(this, R.string.error_camera, Toast.LENGTH_LONG).show()
                        }
                    }
                }
                0 -> fragment.pickImageFromGallery()
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Tries ACTION_PICK on the external image store first and, if no app handles it, falls back to
     * ACTION_GET_CONTENT limited to images. Both use request code 2, so callers handle either
     * result the same way.
     */
    fun pickImageFromGallery() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

        try {
            startActivityForResult(intent, 2)

        } catch (e: ActivityNotFoundException) {
            // Fall back to the generic content picker
            val fallbackIntent = Intent(Intent.ACTION_GET_CONTENT)
            fallbackIntent.type = "image/*"
            try {
                startActivityForResult(fallbackIntent, 2)
            } catch(e2: Exception) {
                Log.w("PhotoUploadBaseFragment", "Failed to find Gallery app")
                activity?.run {
                    Toast.makeText(this, R.string.error_camera, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Both streams are opened on the calling thread, so an unreadable uri or an uncreatable file
     * throws here. The copy runs on executor, and onComplete runs on the UI thread after it
     * finishes. A null input stream returns before the output file is opened and skips onComplete.
     */
    fun copyUriToFile(uri: Uri, outputFile: File, onComplete: Runnable) {
        val contentResolver = requireActivity().contentResolver
        val inputStream = contentResolver.openInputStream(uri) ?: return
        val outputStream = FileOutputStream(outputFile)

        executor.execute {
            // This is a potentially expensive blocking operation, so we don't want it on the UI thread
            copyStream(inputStream!!, outputStream)

            runOnUiThreadAndWait(onComplete)
        }
    }

    /**
     * Both streams are closed by use, even if read or write throws. read returns -1 at end of
     * stream, so each chunk of up to 8192 bytes is written until then; a 20000-byte image is read
     * as 8192, 8192 and 3616 bytes, then -1.
     */
    private fun copyStream(input: InputStream, output: OutputStream) {
        input.use { inputStream ->
            output.use { outputStream ->
                val BUFFER_SIZE = 8192
                val buffer = ByteArray(BUFFER_SIZE)

                var bytesRead: Int = inputStream.read(buffer)
                while (bytesRead >= 0) {
                    outputStream.write(buffer, 0, bytesRead)
                    bytesRead = inputStream.read(buffer)
                }
            }
        }
    }

    fun showPhotoSourceDialog() {
        runIfSignedIn {
            // Returns without showing anything when the fragment is no longer attached.
            val context: Context = activity ?: run {
                return@runIfSignedIn
            }

            //check if device has a camera onboard.  No camera, only pickImageFromGallery
            val hasCamera = context.packageManager.hasSystemFeature(
                PackageManager.FEATURE_CAMERA)
            val hasFrontCamera = context.packageManager.hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FRONT)

            // With neither camera feature present, no dialog is shown and the picker opens at
            // once.
            if (!hasCamera && !hasFrontCamera) {
                pickImageFromGallery()
                return@runIfSignedIn
            }

            //Let the User add a photo
            val msg = context.resources?.getText(R.string.panel_add_photo)
            // The positive button shows entry 1 of take_photo_options and opens the picker (index
            // 0); the neutral button shows entry 0 and starts the camera (index 1). Reordering
            // that array changes the labels without changing the actions.
            val leftButtonText = resources.getTextArray(R.array.take_photo_options)[1] //0 based index
            val leftButtonListener = PhotoOptionListener(0, this)
            val rightButtonText = resources.getTextArray(R.array.take_photo_options)[0] //0 based index
            val rightButtonListener = PhotoOptionListener(1, this)
            val buttonDialog = ButtonDialog(context, true, null)

            buttonDialog.setTitle(null)
            buttonDialog.setMessage(msg)
            buttonDialog.positiveListener = leftButtonListener
            buttonDialog.positiveText = leftButtonText
            buttonDialog.negativeListener = null
            buttonDialog.negativeText = null
            buttonDialog.negativeTinted = false
            buttonDialog.neutralListener = rightButtonListener
            buttonDialog.neutralText = rightButtonText
            buttonDialog.neutralTinted = true
            buttonDialog.textSize = 0
            buttonDialog.show()
        }
    }

    fun navigateToUploadPhoto(memorialDetails: MemorialDetails?, cemeteryId: String?, uploadType: PhotoUploadSource?, getGpsLocation: Boolean, photoFile: File, photoType: PhotoSource) {
        // These keys and value types must match what the upload destination reads; the photo
        // travels as an absolute path, not as a uri.
        val args = Bundle()
        args.putParcelable("memorialDetails", memorialDetails)
        args.putString("cemeteryId", cemeteryId)
        args.putSerializable("uploadType", uploadType)
        args.putBoolean("getGpsLocation", getGpsLocation)
        args.putString("photoPath", photoFile.absolutePath)
        args.putSerializable("photoType", photoType)

        NavHostFragment.findNavController(this).navigate(R.id.action_global_uploadPhotoFragment, args, null)
    }

    fun navigateToTranscribeQueue(
        cemeteryId: String,
        cemeteryName: String,
        photoPath: String,
        photoName: String,
        photoLength: Long,
        photoMimeType: String,
        photoType: PhotoSource,
        photoGroupId: Long?
    ) {
        val args = Bundle()
        args.putString("CemeteryId", cemeteryId)
        args.putString("CemeteryName", cemeteryName)
        args.putString("PhotoPath", photoPath)
        args.putString("PhotoName", photoName)
        args.putLong("PhotoLength", photoLength)
        args.putString("PhotoMimeType", photoMimeType)
        args.putSerializable("PhotoType", photoType)
        // PhotoGroupId is added only when non-null, so the destination sees a missing key rather
        // than a sentinel value.
        photoGroupId?.let { args.putLong("PhotoGroupId", it) }

        NavHostFragment.findNavController(this).navigate(
            R.id.action_cemeteryDetailsFragment_to_transcribeQueueUploadFragment,
            args,
            null
        )
    }

    fun handleGalleryResult(resultCode: Int, resultIntent: Intent, memorialDetails: MemorialDetails?, cemeteryId: String?, uploadType: PhotoUploadSource) {
        // A cancelled or failed pick returns before any file is created. On success the intent
        // must carry a data uri, or the !! below throws.
        if (resultCode != Activity.RESULT_OK) return

        // A file must be created to hold the image data
        val outputFile = mDiskUtils.createTimestampedFile()

        // Navigation waits until the copy has finished and always passes getGpsLocation false with
        // ExistingPhoto.
        copyUriToFile(resultIntent.data!!, outputFile) {
            navigateToUploadPhoto(memorialDetails, cemeteryId, uploadType, false, outputFile, PhotoSource.ExistingPhoto)
        }
    }

    fun uploadNewPhoto(memorialDetails: MemorialDetails?, cemeteryId: String?, uploadType: PhotoUploadSource) {
        // Requires photoFile from the camera option, or the !! throws; new photos always request
        // GPS location.
        navigateToUploadPhoto(memorialDetails, cemeteryId, uploadType, true, photoFile!!, PhotoSource.NewPhoto)
    }

    fun requestStoragePermission(prompt: Boolean) {
        // From Android Q on, no storage permission is checked and the dialog opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            showPhotoSourceDialog()
        } else {
            if (ContextCompat.checkSelfPermission(requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Show an explanation to the user; the permission is requested
                    // again once the user taps the action.

                    val snackbar = Snackbar.make(
                        requireActivity().findViewById<View>(android.R.id.content)!!,
                        R.string.write_external_storage,
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setAction(R.string.action_ok) {
                        // Code 12 is the one onRequestPermissionsResult handles, and the dialog
                        // opens there once the permission is granted.
                        requestPermissions(
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            12
                        )
                    }
                    snackbar.show()
                } else {
                    // No explanation needed, we can request the permission.
                    requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        12
                    )
                }
            } else {
                showPhotoSourceDialog()
            }
        }
    }

    fun setupGallery(view: View?, photos: List<Photo>?) {
        // A null view leaves gallery unchanged; null or empty photos switch to the first-photo
        // prompt, and anything else switches to the pager.
        if (view == null) return

        gallery = view.findViewById(R.id.embedded_gallery)

        if (photos == null || photos.isEmpty()) {
            gallery!!.pagerGroup.visibility = View.GONE
            gallery!!.firstPhotoGroup.visibility = View.VISIBLE
            gallery!!.seeMoreGroup.visibility = View.GONE

            val listener = object : ClickGuard.SingleClickListener() {
                override fun onSafeClick(v: View) {
                    requestStoragePermission(true)
                }
            }

            // Both the icon and the text start the same permission-then-dialog flow.
            gallery!!.firstPhotoIcon.setOnClickListener(listener)
            gallery!!.firstPhotoText.setOnClickListener(listener)

            return
        }

        // Switch to ViewPager and adapter
        val adapter = PhotoListAdapter(photos)
        gallery!!.pagerGroup.visibility = View.VISIBLE
        gallery!!.firstPhotoGroup.visibility = View.GONE
        gallery!!.seeMoreGroup.visibility = View.VISIBLE
        gallery!!.setAdapter(adapter)

        val viewerListener = object : ClickGuard.SingleClickListener() {
            override fun onSafeClick(v: View) {
                val args = Bundle()
                // Passes the whole list and the pager's current page, so the viewer opens on the
                // photo being shown.
                args.putParcelableArray("images", photos.toTypedArray())
                args.putInt("imageIndex", gallery!!.viewPager.currentItem)

                NavHostFragment.findNavController(this@PhotoUploadBaseFragment).navigate(
                    R.id.action_global_imageViewerFragment,
                    args,
                    null)
            }
        }

        gallery!!.seeMoreButton.setOnClickListener(viewerListener)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 12) {
            // A denial or an empty result array does nothing further.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showPhotoSourceDialog()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clearViewState is empty here, so a subclass that overrides it has it called on every
        // view teardown, after the base class's onDestroyView.
        clearViewState()
    }

    public override fun clearViewState(){

    }
}
