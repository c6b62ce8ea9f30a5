/*
 * Shows untranscribed images as zoomable pages, loading each one past both Picasso caches so the
 * image is requested again instead of served from cache. Binding records the image and holder as
 * the current pair and loads from them. loadCurrentImage can then reload whichever position was
 * bound last.
 */
package app.cemetery.ui;

import com.mirodex.melvolin.model.UntranscribedImage;
import org.jetbrains.annotations.NotNull;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class UntranscribedImageAdapter extends TouchImageAdapter {
    public TouchImageViewHolder currentHolder;
    public UntranscribedImage currentImage;
    @NotNull
    public final List<UntranscribedImage> images;

    public final int getImageId(int position) {
        // IDs are stored as strings and parsed here; a non-numeric ID throws
        // NumberFormatException.
        return Integer.parseInt((this.images.get(position)).getId());
    }

    public final void loadCurrentImage() {
        UntranscribedImage image = this.currentImage;
        // Calling this before any bind fails here, since both current fields start out null.
        if (image == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        String url = image.getUrl();
        TouchImageViewHolder holder = this.currentHolder;
        if (holder == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        holder.loadImage(url, true, true);
    }

    public int getItemCount() {
        return this.images.size();
    }

    public void onBindViewHolder(@NotNull TouchImageAdapter.TouchImageViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }

        // Overwritten on every bind, so the pair tracks the last bound position, which need not be
        // the one on screen.
        this.currentImage = (UntranscribedImage) this.images.get(position);
        this.currentHolder = holder;
        this.loadCurrentImage();
    }

    public UntranscribedImageAdapter(@NotNull List<UntranscribedImage> images) {
        super();
        if (images == null) {
            Intrinsics.checkNotNullParameter(images, "images");
            throw null;
        }

        this.images = images;
    }
}
