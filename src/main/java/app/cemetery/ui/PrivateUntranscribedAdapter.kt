/*
 * Shows a paged list of untranscribed image cards. Each card loads the thumbnail of its first
 * image into a square view and reports clicks to untranscribedListListener through
 * UntranscribedCardClickListener. Rows are matched by transcriptionId when new pages arrive and
 * are rebound only when the records differ by equality. Thumbnails bypass Picasso's memory and
 * disk caches, so every bind fetches the image again.
 */
package app.cemetery.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.callbacks.UntranscribedListener
import app.memorial.item.UntranscribedCardClickListener
import app.memorial.item.UntranscribedImageViewHolder
import com.mirodex.melvolin.R
import com.mirodex.melvolin.model.Untranscribed
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class PrivateUntranscribedAdapter(
    private val context: Context,
    private val untranscribedListListener: UntranscribedListener
) : PagedListAdapter<Untranscribed, UntranscribedImageViewHolder>(UNTRANSCRIBED_DIFF_CALLBACK) {
    companion object {
        val UNTRANSCRIBED_DIFF_CALLBACK = object : DiffUtil.ItemCallback<Untranscribed>() {
            override fun areItemsTheSame(
                oldUntranscribed: Untranscribed,
                newUntranscribed: Untranscribed
            ) = oldUntranscribed.transcriptionId == newUntranscribed.transcriptionId

            override fun areContentsTheSame(
                oldUntranscribed: Untranscribed,
                newUntranscribed: Untranscribed
            ) = oldUntranscribed == newUntranscribed
        }
    }
    private var thumbSize = context.resources.getDimensionPixelSize(R.dimen.image_thumb_size)

    override fun onBindViewHolder(holder: UntranscribedImageViewHolder, position: Int) {
        val transcribedImage = getItem(position)

        // A null item is a page placeholder that has not loaded yet, and the row is then left
        // unbound.
        if (transcribedImage != null) {
            holder.itemView.setOnClickListener(
                UntranscribedCardClickListener(
                    untranscribedListListener,
                    transcribedImage
                )
            )
            // Every record must have at least one image whose imageUrls is set: an empty images
            // list or a null imageUrls throws here.
            val urls = transcribedImage.images[0].imageUrls!!
            val thumbIL = Picasso.get().load(urls.thumbnail.path)
            // centerCrop together with resize to holder.size fills the square without stretching.
            // landing_search_memorial shows while the image loads and if it fails.
            thumbIL.centerCrop()
            thumbIL.placeholder(R.drawable.landing_search_memorial)
            thumbIL.networkPolicy(NetworkPolicy.NO_CACHE)
            thumbIL.memoryPolicy(MemoryPolicy.NO_CACHE)
            thumbIL.error(R.drawable.landing_search_memorial)
            thumbIL.resize(holder.size, holder.size)
            thumbIL.into(holder.imageView as Target)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UntranscribedImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_private_untranscribed, parent, false)
        return UntranscribedImageViewHolder(thumbSize, view)
    }
}
