/*
 * Binds MemorialDetails entries to list rows. Each row gets a rounded thumbnail, the name, a birth
 * date and a death date, and a click handler that forwards the tapped entry to the supplied
 * selection listener. onCreateViewHolder inflates one layout and wraps it in a
 * TranscriptionViewHolder sized by the thumbnail dimension. onBindViewHolder then resets and
 * refills that holder by position, so recycled rows never keep a previous entry's image or text.
 */
package app.cemetery.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.MemorialDetailsSelectionListener
import app.memorial.item.MemorialDetailsClickListener
import app.memorial.item.RoundBitmapFunction2
import app.memorial.item.TranscriptionViewHolder
import com.mirodex.melvolin.R
import com.mirodex.melvolin.model.frontend.MemorialDetails
import com.mirodex.melvolin.view.datepicker.DateModel
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class MemorialListAdapter2(
        val context: Context,
        var memorials: List<MemorialDetails>,
        val transcriptionListener: MemorialDetailsSelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read once from resources and handed to every holder created in onCreateViewHolder.
     */
    var thumbSize = context.resources.getDimensionPixelSize(R.dimen.image_thumb_size)

    override fun getItemCount(): Int {
        return memorials.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only TranscriptionViewHolder
        // instances.
        val viewHolder = holder as TranscriptionViewHolder
        val details = memorials[position]
        val listener = transcriptionListener
        val rowView = viewHolder.itemView

        // Cancels any load still aimed at this recycled image view, so an earlier row's photo
        // cannot arrive late, then shows the no-photo thumbnail until a new load finishes.
        Picasso.get().cancelRequest(viewHolder.imageView as Target)
        viewHolder.imageView.setImageDrawable(ContextCompat.getDrawable(rowView.context, R.drawable.no_photo_thumbnail))

        // Apply rounded-corner transformation
        viewHolder.imageView.getModifiedBitmapFunc = RoundBitmapFunction2(viewHolder) as (android.graphics.Bitmap) -> android.graphics.Bitmap

        var imageUrl = details.fileName
        // A null or blank file name skips loading, so the row keeps the no-photo thumbnail set
        // above.
        if (!imageUrl.isNullOrBlank()) {
           var applier = Picasso.get().load(imageUrl)
           applier.centerCrop()
           applier.placeholder(R.drawable.landing_search_memorial)
           applier.error(R.drawable.landing_search_memorial)
           applier.resize(viewHolder.imageSize, viewHolder.imageSize)
           applier.into(viewHolder.imageView as Target)
       }
       viewHolder.nameView.setText(details.name)

       // Null day, month or year parts become 0 before the DateModel is built.
       var dateString = DateModel(details.birthDay ?: 0, details.birthMonth
                    ?: 0, details.birthYear ?: 0).toString()
            // If the DateModel renders as an empty string, the localized unknown-date text is
            // shown instead.
            if (dateString.isEmpty()) dateString = rowView.getContext().getResources().getString(R.string.memorial_detail_date_unknown)
            viewHolder.birthView.setText(dateString)

            dateString = DateModel(details.deathDay ?: 0, details.deathMonth
                    ?: 0, details.deathYear ?: 0).toString()
            if (dateString.isEmpty()) dateString = rowView.getContext().getResources().getString(R.string.memorial_detail_date_unknown)
            viewHolder.deathView.setText(dateString)

            // Rebound on every bind so a recycled row opens the entry now at its position.
            viewHolder.itemView.setOnClickListener(MemorialDetailsClickListener(listener, details))
        }

        /**
         * Inflated with attachToRoot false because RecyclerView attaches the row itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context)
                    .inflate(R.layout.list_item_transcription_duplicate, parent, false)
            return TranscriptionViewHolder(thumbSize, view)
        }
    }
