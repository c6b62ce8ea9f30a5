/*
 * Shows a paged list of virtual cemeteries, each row with a colored monogram, the name and a
 * memorial count. Row clicks go to virtualCemeteryListener through UntranscribedClickListener.
 * Rows are matched by virtualCemeteryId when pages arrive and are rebound only when the records
 * differ by equality.
 */
package app.cemetery.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.callbacks.VirtualCemeteryRemovalListener
import app.memorial.item.UntranscribedClickListener
import app.memorial.item.VirtualCemeteryItemViewHolder
import com.mirodex.melvolin.R
import com.mirodex.melvolin.model.VirtualCemetery

class VirtualCemeteryAdapter2(
    private val context: Context,
    private val virtualCemeteryListener: VirtualCemeteryRemovalListener
) : PagedListAdapter<VirtualCemetery, VirtualCemeteryItemViewHolder>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<VirtualCemetery>() {
            override fun areItemsTheSame(
                oldVc: VirtualCemetery,
                newVc: VirtualCemetery
            ) = oldVc.virtualCemeteryId == newVc.virtualCemeteryId
            override fun areContentsTheSame(
                oldVc: VirtualCemetery,
                newVc: VirtualCemetery
            ) = oldVc == newVc
        }
    }

    override fun onBindViewHolder(
        holder: VirtualCemeteryItemViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        if (item != null) {
            holder.itemView.setOnClickListener(
                UntranscribedClickListener(
                    virtualCemeteryListener,
                    item
                )
            )
            // Backgrounds cycle by position: with 4 backgrounds, position 5 takes index 1. The
            // color therefore follows the row's place in the list, not the cemetery.
            holder.monogramView.setBackgroundResource(
                holder.monogramBackgrounds[position % holder.monogramBackgrounds.size]
            )
            // Monogram shows the upper-cased first letter of the name
            if (!item.name.isBlank()) {
                // A name such as " ann" is not blank, so its monogram is the leading space.
                holder.monogramView
                    .text = item.name
                    .substring(0, 1)
                    .uppercase()
            } else {
                // Cleared explicitly so that a recycled row does not keep an earlier cemetery's
                // letter.
                holder.monogramView.text = ""
            }
            holder.nameView.text = item.name
            // A count of exactly 1 takes the singular string, giving "1 " followed by it. A count
            // of 0 and every other count take the plural.
            val countText = "${item.memorialCount} ${
            if (item.memorialCount == 1) context.resources.getString(R.string.cemetery_memorials_singular)
            else context.resources.getString(R.string.cemetery_memorials_plural)}"
            holder.memorialCountView.text = countText
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VirtualCemeteryItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_virtual_cemetery_detailed, parent, false)
        return VirtualCemeteryItemViewHolder(view)
    }
}
