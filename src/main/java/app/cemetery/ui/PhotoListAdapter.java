/*
 * Binds each photo in a list to a TouchImageViewHolder by passing loadImage the photo's file name,
 * with every "photos250" changed to "photos1024".
 */
package app.cemetery.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirodex.melvolin.model.frontend.Photo;

import java.util.List;

import kotlin.text.StringsKt;

public final class PhotoListAdapter extends TouchImageAdapter {
    public final List<Photo> photos;

    public PhotoListAdapter(List<Photo> photos) {
        this.photos = photos;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called and never reads the
        // list.
        return photos != null ? photos.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull TouchImageViewHolder holder, int position) {
        TouchImageViewHolder touchImageviewHolder = (TouchImageViewHolder) holder;

        // Unlike the array adapter, the URL comes from getFileName, not from getSource.
        String imageUrl = photos.get(position).getFileName();
        if (imageUrl != null) {
            // The change is case-sensitive and covers every occurrence; a null name is passed on
            // as it is.
            imageUrl = StringsKt.replace(imageUrl, "photos250", "photos1024", false);
        }

        touchImageviewHolder.loadImage(imageUrl, false, true);
    }
}
