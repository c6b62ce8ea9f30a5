/*
 * Binds each photo in a fixed array to a TouchImageViewHolder by passing loadImage the photo's
 * source URL, with every "photos250" changed to "photos1024".
 */
package app.cemetery.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.mirodex.melvolin.model.frontend.Photo;

import org.jetbrains.annotations.NotNull;

import kotlin.text.StringsKt;

public final class PhotoArrayAdapter extends TouchImageAdapter {
    public final Photo[] photos;

    public int getItemCount() {
        // There is one row per array element.
        return this.photos.length;
    }

    public void onBindViewHolder(@NotNull TouchImageViewHolder holder, int position) {
        TouchImageViewHolder touchImageviewHolder = (TouchImageViewHolder)holder;
        String imageUrl = this.photos[position].getSource();
        // A null source is passed on to loadImage unchanged.
        if (imageUrl != null) {
            // Matching is case-sensitive and replaces every occurrence; for example,
            // ".../photos250/a.jpg" becomes ".../photos1024/a.jpg".
            imageUrl = StringsKt.replace(imageUrl, "photos250", "photos1024", false);
        }

        touchImageviewHolder.loadImage(imageUrl, false, true);
    }

    public PhotoArrayAdapter(@NotNull Photo[] photos) {
        super();
        this.photos = photos;
    }
}
