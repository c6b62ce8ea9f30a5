/*
 * Binds pinned memorials to rows showing a rounded thumbnail, a formatted name, and birth and
 * death years. The row click and the remove button each report to pinnedListener through their own
 * listener objects. As a plain RecyclerView.Adapter it does no diffing: the row count is read
 * straight from items, so whoever changes items must notify the adapter. Each bind resets the
 * image and the year backgrounds because holders are recycled across memorials.
 */
package app.cemetery.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.PinnedListener
import app.memorial.item.MemorialPinnedViewHolder
import app.memorial.item.MemorialRoundBitmapFunction
import app.memorial.item.PinnedClickListener
import app.memorial.item.PinnedRemoveClickListener
import com.mirodex.melvolin.R
import com.mirodex.melvolin.storage.Pinned
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * The rows come from the list of pinned memorials in items, indexed by position; the owner removes unpinned rows from it.
 */
class PinnedAdapter(
    private val context: Context,
    @JvmField val items: MutableList<Pinned>,
    private val pinnedListener: PinnedListener
) : RecyclerView.Adapter<MemorialPinnedViewHolder>() {
    /**
     * Read once at construction and handed to each new holder in onCreateViewHolder.
     */
    private var thumbSize = context.resources.getDimensionPixelSize(R.dimen.image_thumb_size)

    override fun onBindViewHolder(holder: MemorialPinnedViewHolder, position: Int) {
        val pinned = items[position]
        holder.itemView.setOnClickListener(
            PinnedClickListener(
                pinnedListener,
                pinned
            )
        )
        // The remove listener also receives the position this row was bound at, along with the
        // pinned record.
        holder.removePinnedButton.setOnClickListener(
            PinnedRemoveClickListener(
                pinnedListener,
                pinned,
                position
            )
        )

        holder.nameView.text = pinned.formatName()

        // Cancels any load still headed for this recycled view and shows no_photo_thumbnail, which
        // stays when pinned.image is blank. A non-blank image shows landing_search_memorial while
        // it loads or if it fails.
        Picasso.get().cancelRequest(holder.imageView as Target)
        holder.imageView.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.no_photo_thumbnail))
        holder.imageView.getModifiedBitmapFunc = MemorialRoundBitmapFunction(holder) as (android.graphics.Bitmap) -> android.graphics.Bitmap
        if (!pinned.image.isBlank()) {
            val pinnedIL = Picasso.get().load(pinned.image)
            pinnedIL.centerCrop()
            pinnedIL.placeholder(R.drawable.landing_search_memorial)
            pinnedIL.error(R.drawable.landing_search_memorial)
            pinnedIL.resize(holder.size, holder.size)
            pinnedIL.into(holder.imageView as Target)
        }
        // A year of 0 means unknown and shows the placeholder on a gray background
        if (pinned.birth == 0) {
            holder.birthYearView.text = holder.placeholderText
            val colorId = ContextCompat.getColor(holder.itemView.context, R.color.palette_light_gray_dark)
            holder.birthYearView.setBackgroundColor(colorId)
        } else {
            holder.birthYearView.text = pinned.birth.toString()
            val colorId = ContextCompat.getColor(holder.itemView.context, android.R.color.transparent)
            holder.birthYearView.setBackgroundColor(colorId)
        }
        // The death year follows the same rule as the birth year: 0 gives the placeholder on gray.
        if (pinned.death == 0) {
            holder.deathYearView.text = holder.placeholderText
            val colorId = ContextCompat.getColor(holder.itemView.context, R.color.palette_light_gray_dark)
            holder.deathYearView.setBackgroundColor(colorId)
        } else {
            holder.deathYearView.text = pinned.death.toString()
            val colorId = ContextCompat.getColor(holder.itemView.context, android.R.color.transparent)
            holder.deathYearView.setBackgroundColor(colorId)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemorialPinnedViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.list_item_pinned, parent, false)
        return MemorialPinnedViewHolder(thumbSize, view)
    }
}
