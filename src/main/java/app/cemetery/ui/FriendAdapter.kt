/*
 * Shows a paged list of friends as rows with a rounded profile thumbnail, the public name and,
 * when showRemoveButton is set, an extra button. PagedListAdapter diffs incoming pages with
 * DIFF_CALLBACK. onBindViewHolder sets each row's clicks to listener objects built from this
 * adapter and the bound friend, so friendListener is reached through them. Each bind first cancels
 * the image view's earlier Picasso load and clears its photo before starting a new load, because
 * holders are recycled between friends.
 */
package app.cemetery.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.callbacks.FriendListener
import app.memorial.item.FriendViewHolder
import com.mirodex.melvolin.R
import com.mirodex.melvolin.model.Friend
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class FriendAdapter(
    private val context: Context,
    private val showRemoveButton: Boolean,
    val friendListener: FriendListener
) : PagedListAdapter<Friend, FriendViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * Rows are matched by contributorId, so a friend whose name or photo changes is updated in
         * place rather than removed and reinserted. Equality then decides whether the row is
         * rebound.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Friend>() {
            override fun areItemsTheSame(
                oldFriend: Friend,
                newFriend: Friend
            ) = oldFriend.contributorId == newFriend.contributorId
            override fun areContentsTheSame(
                oldFriend: Friend,
                newFriend: Friend
            ) = oldFriend == newFriend
        }
    }
    /**
     * Pixel size of both sides of the thumbnail, read once from image_thumb_size.
     */
    private var thumbSize = context.resources.getDimensionPixelSize(R.dimen.image_thumb_size)

    /**
     * Corner radius RoundBitmapFunction rounds the friend thumbnails with, as the other thumbnail rows do.
     */
    @JvmField val cornerRadius = 10.0f

    override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {
        val friend = getItem(position)

        // getItem returns null for a position whose page has not loaded yet, and then nothing is
        // bound.
        if (friend != null) {
            holder.itemView.setOnClickListener(FriendActionListener(this, friend))
            Picasso.get().cancelRequest(holder.imageView as Target)
            // Reset to the default photo so that a friend with a null or blank fileName does not
            // keep a recycled row's earlier picture.
            holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.profile_photo_default))
            holder.imageView.getModifiedBitmapFunc = RoundBitmapFunction(this) as (android.graphics.Bitmap) -> android.graphics.Bitmap
            if (!friend.fileName.isNullOrBlank()) {
                val friendIL = Picasso.get().load(friend.fileName)
                friendIL.placeholder(R.drawable.profile_photo_default)
                friendIL.error(R.drawable.no_photo_thumbnail)
                friendIL.resize(thumbSize, thumbSize)
                friendIL.into(holder.imageView as Target)
            }
            holder.nameView.text = friend.publicName
            if (showRemoveButton) {
                holder.undoDeleteButton.visibility = View.VISIBLE
                holder.undoDeleteButton.setOnClickListener(FriendOtherActionListener(this, friend))
            } else holder.undoDeleteButton.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.list_item_friend, parent, false)

        return FriendViewHolder(view)
    }
}
