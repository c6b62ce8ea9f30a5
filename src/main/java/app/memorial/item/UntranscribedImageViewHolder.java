package app.memorial.item;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.view.TargetImageView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one image. The thumbnail size is fixed at construction and applies to every item bound to
 * this holder.
 */
public final class UntranscribedImageViewHolder extends RecyclerView.ViewHolder {
    public final int size;
    public final TargetImageView imageView;

    public UntranscribedImageViewHolder(int size, View view) {
        super(view);
        this.size = size;
        View vFindViewById = view.findViewById(R.id.untranscribed_image);
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById, "itemView.findViewById(R.id.untranscribed_image)");
        imageView = (TargetImageView) vFindViewById;
    }
}
