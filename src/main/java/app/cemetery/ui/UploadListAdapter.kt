/*
 * Turns queued UploadItem records into list rows. Each row shows a thumbnail decoded from the
 * local file, the memorial or cemetery id the upload targets, any server error reason, and open,
 * retry and delete buttons that report the item to the EditActionListener. onCreateViewHolder
 * builds an UploadViewHolder from list_upload_item. onBindViewHolder rewrites every part of the
 * row, and bindUploadStatus is called last with the retry count and reason.
 */
package app.cemetery.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.EditActionListener
import app.database.UploadItem
import app.memorial.item.OpenUploadClickListener
import app.memorial.item.PhotoCancelClickListener
import app.memorial.item.RetryUploadClickListener
import app.memorial.item.UploadRoundBitmapFunction
import app.memorial.item.UploadViewHolder
import app.support.ServerErrorMapper
import com.mirodex.melvolin.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.io.File

class UploadListAdapter(
        val context: Context,
        val uploads: List<UploadItem>,
        val uploadsQueueSelectionListener: EditActionListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passed to each UploadViewHolder; the bind step later resizes images to that holder's size
     * value.
     */
    var thumbSize = context.resources.getDimensionPixelSize(R.dimen.image_thumb_size)

    override fun getItemCount(): Int {
        return uploads.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Safe only because onCreateViewHolder returns nothing but UploadViewHolder.
        val h = holder as UploadViewHolder
        val upload = uploads[position]
        val listener = uploadsQueueSelectionListener

        // All three listeners are rebuilt per bind so a recycled row acts on the upload now at its
        // position.
        h.itemView.setOnClickListener(OpenUploadClickListener(listener, upload))
        h.retryButton.setOnClickListener(RetryUploadClickListener(listener, upload))
        h.deleteButton.setOnClickListener(PhotoCancelClickListener(listener, upload))

        // get a reference to the image data
        val file = File(upload.filePath!!)

        // Sets the function the image view applies to each loaded bitmap, giving the thumbnail its
        // rounded form.
        h.imageView.getModifiedBitmapFunc = UploadRoundBitmapFunction(h) as (android.graphics.Bitmap) -> android.graphics.Bitmap

        // load the latest version of the image data
        val applier = Picasso.get().load(file)
        // Resizes to a square and then center-crops, so a non-square photo is trimmed rather than
        // stretched.
        applier.resize(h.size, h.size)
        applier.placeholder(R.drawable.cemetery_marker_green)
        applier.error(R.drawable.cemetery_marker_green)
        applier.centerCrop()
        // The marker drawable shows while decoding and also replaces the image if the file fails
        // to load.
        applier.into(h.imageView as Target)

        // determine which id type we must supply the user
        if (TextUtils.isEmpty(upload.memorialId)) {
            // TextUtils.isEmpty is true for both null and "", so an upload with no memorial id is
            // labelled by its cemetery id, e.g. memorialId "" with cemeteryId "42" shows the
            // cemetery label and "42".
            h.titleView.setText(h.itemView.context.getString(R.string.cemetery_id))
            h.dateView.setText(upload.cemeteryId)
        } else {
            h.titleView.setText(h.itemView.context.getString(R.string.memorial_id))
            h.dateView.setText(upload.memorialId)
        }

        // show the reason (if any)
        if (upload.reason.isNotEmpty()) {
            // The raw reason is passed through ServerErrorMapper with the row's context before
            // display.
            h.reasonView.text = ServerErrorMapper.resolveServerErrors(upload.reason, h.itemView.getContext())
            h.reasonView.setVisibility(View.VISIBLE)
        } else {
            // GONE rather than INVISIBLE, so a row without a reason takes no space for it.
            h.reasonView.setVisibility(View.GONE)
        }

        // configure the row based on the current upload status
        h.bindUploadStatus(upload.tries, upload.reason)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the parent's context; attachToRoot is false because RecyclerView adds the
        // row.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_upload_item, parent, false)
        return UploadViewHolder(thumbSize, view)
    }
}
