/*
 * Lists pending untranscribed uploads. Each row has a local photo, the cemetery name and id, an
 * optional reason, and a status set from its tries and reason. Three listeners, each built from
 * queueSelectionListener and the task, handle the row click, the retry button and the delete
 * button separately. The list is read by position and never diffed.
 */
package app.cemetery.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.PhotoActionListener
import app.database.PendingUntranscribe
import app.memorial.item.ItemActionClickListener
import app.memorial.item.RemoveClickListener
import app.memorial.item.SecondaryItemActionClickListener
import app.memorial.item.UploadRoundBitmapFunction
import app.memorial.item.UploadViewHolder
import com.mirodex.melvolin.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.io.File

class UploadAdapter(
    private val context: Context,
    private val pendingUntranscribes: List<PendingUntranscribe>,
    private val queueSelectionListener: PhotoActionListener
) : RecyclerView.Adapter<UploadViewHolder>() {
    private var thumbSize = context.resources.getDimensionPixelSize(R.dimen.image_thumb_size)

    override fun onBindViewHolder(holder: UploadViewHolder, position: Int) {
        val task = pendingUntranscribes[position]
        holder.itemView.setOnClickListener(
            RemoveClickListener(
                queueSelectionListener,
                task
            )
        )
        // Retry and delete both reach queueSelectionListener, through the primary and secondary
        // action listeners respectively.
        holder.retryButton.setOnClickListener(
            ItemActionClickListener(
                queueSelectionListener,
                task
            )
        )
        holder.deleteButton.setOnClickListener(
            SecondaryItemActionClickListener(
                queueSelectionListener,
                task
            )
        )
        holder.titleView.text = task.cemeteryName
        holder.dateView.text = task.cemeteryId
        // An empty reason hides the view with GONE so it takes no space. Setting VISIBLE in the
        // other branch is needed because a recycled row may have been hidden.
        if (task.reason.isNotEmpty()) {
            holder.reasonView.text = task.reason
            holder.reasonView.visibility = View.VISIBLE
        } else {
            holder.reasonView.visibility = View.GONE
        }

        // filePath must be set for every task, since a null value throws here. The photo is read
        // from this local file, not from a URL.
        val photoFile = File(task.filePath!!)
        holder.imageView.getModifiedBitmapFunc = UploadRoundBitmapFunction(holder) as (android.graphics.Bitmap) -> android.graphics.Bitmap
        val pendingIL = Picasso.get()
            .load(photoFile)
        pendingIL.resize(holder.size, holder.size)
        pendingIL.placeholder(R.drawable.cemetery_marker_green)
        pendingIL.error(R.drawable.cemetery_marker_green)
        pendingIL.centerCrop()
        pendingIL.into(holder.imageView as Target)
        holder.bindUploadStatus(task.tries, task.reason)
    }

    override fun getItemCount(): Int {
        return pendingUntranscribes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_upload_item, parent, false)
        return UploadViewHolder(thumbSize, view)
    }
}
