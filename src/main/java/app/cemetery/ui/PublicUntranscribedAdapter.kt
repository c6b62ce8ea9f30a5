/*
 * Shows a fixed list of untranscribed records, each row with its first image's thumbnail and its
 * cemetery name. Row clicks go to untranscribedListListener through
 * UntranscribedImageClickListener. The list is taken at construction and never diffed, so its size
 * is the row count.
 */
package app.cemetery.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.UntranscribedListener
import app.memorial.item.UntranscribedImageClickListener
import app.memorial.item.UntranscribedViewHolder
import app.support.TextUtils
import com.mirodex.melvolin.R
import com.mirodex.melvolin.model.Untranscribed
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class PublicUntranscribedAdapter(
    private val context: Context,
    private val untranscribedList: List<Untranscribed>,
    private val untranscribedListListener: UntranscribedListener
) : RecyclerView.Adapter<UntranscribedViewHolder>() {
    private var thumbSize = context.resources.getDimensionPixelSize(R.dimen.image_thumb_size)

    override fun onBindViewHolder(holder: UntranscribedViewHolder, position: Int) {
        val untranscribed = untranscribedList[position]
        holder.itemView.setOnClickListener(
            UntranscribedImageClickListener(
                untranscribedListListener,
                untranscribed
            )
        )
        // Each record must have at least one image with imageUrls set, or this line throws.
        val urls = untranscribed.images[0].imageUrls!!
        val thumbIL = Picasso.get().load(urls.thumbnail.path)
        thumbIL.centerCrop()
        thumbIL.placeholder(R.drawable.landing_search_memorial)
        // Both cache policies are NO_CACHE, so each bind skips Picasso's memory and disk caches
        // and loads the thumbnail again.
        thumbIL.networkPolicy(NetworkPolicy.NO_CACHE)
        thumbIL.memoryPolicy(MemoryPolicy.NO_CACHE)
        thumbIL.error(R.drawable.landing_search_memorial)
        thumbIL.resize(holder.size, holder.size)
        thumbIL.into(holder.imageView as Target)
        // The cemetery name goes through TextUtils.fromHtmlText before display instead of being
        // set as plain text.
        holder.cemeteryNameView.text = TextUtils.fromHtmlText(untranscribed.cemeteryName)
    }

    override fun getItemCount(): Int {
        return untranscribedList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UntranscribedViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_public_untranscribed, parent, false)
        return UntranscribedViewHolder(thumbSize, view)
    }
}
