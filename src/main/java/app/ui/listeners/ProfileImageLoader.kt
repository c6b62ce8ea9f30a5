/*
 * Loads the fragment's photo file into the profile image view at the view's own size. When the
 * view has no size yet, it waits for layout first; if the fragment has no view, it does nothing.
 */
package app.ui.listeners

import android.view.ViewTreeObserver
import android.widget.ImageView
import com.mirodex.melvolin.R
import com.mirodex.melvolin.fragment.EditUserProfileFragment
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

class ProfileImageLoader(private val fragment: EditUserProfileFragment) : Runnable {
    override fun run() {
        fragment.view?.let { view ->
            (view.findViewById(R.id.user_profile_edit_image_view) as ImageView).let { oldImageView ->
                var width = oldImageView.width
                var height = oldImageView.height

                // Reads width and height when called, so it sees the values the layout listener
                // stores. NO_CACHE skips the memory cache, and photoFile2 must be non-null by
                // then.
                fun loadImage() {
                    Picasso.get()
                        .load(fragment.photoFile2!!)
                        .placeholder(R.drawable.no_photo_thumbnail)
                        .centerInside()
                        .resize(width, height)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(oldImageView)
                }

                // A view that is not yet laid out reports 0, which resize cannot use. Loading
                // therefore waits for a layout pass that gives both sides a positive size.
                if (width <= 0 || height <= 0) {
                    view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            width = oldImageView.width
                            height = oldImageView.height

                            if (width <= 0 || height <= 0) return
                            // The listener is removed only once the size is usable, so it survives
                            // zero-size passes and loads exactly once.
                            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            loadImage()
                        }
                    })

                    return
                }

                loadImage()
            }
        }
    }

}
