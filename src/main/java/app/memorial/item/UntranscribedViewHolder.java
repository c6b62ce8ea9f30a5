/*
 * Caches an untranscribed row's image and cemetery-name views, along with a size chosen by whoever
 * builds the holder; both lookups run once in the constructor.
 */
package app.memorial.item;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.view.TargetImageView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds an image and a cemetery name view. The thumbnail size is fixed at construction for every
 * item bound here.
 */
public final class UntranscribedViewHolder extends RecyclerView.ViewHolder {
    public final int size;
    public final TargetImageView imageView;
    public final TextView cemeteryNameView;

    public UntranscribedViewHolder(int size, View view) {
        super(view);
        this.size = size;
        View vFindViewById = view.findViewById(R.id.untranscribed_image);
        // Each lookup is checked not null, so a layout without either id throws here instead of at
        // bind time.
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById, "itemView.findViewById(R.id.untranscribed_image)");
        imageView = (TargetImageView) vFindViewById;
        View vFindViewById2 = view.findViewById(R.id.untranscribed_cemetery_name);
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById2, "itemView.findViewById(R.\u2026ranscribed_cemetery_name)");
        cemeteryNameView = (TextView) vFindViewById2;
    }
}
