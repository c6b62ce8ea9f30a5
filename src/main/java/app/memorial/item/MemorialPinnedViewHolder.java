/*
 * Caches the views of a pinned-memorial row (image, name, birth and death years, and a remove
 * button), plus a size and a placeholder string fixed for the holder's life. The size is read by
 * MemorialRoundBitmapFunction, which rounds bitmaps for this holder at size by size.
 */
package app.memorial.item;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.view.TargetImageView;

import kotlin.jvm.internal.Intrinsics;

public final class MemorialPinnedViewHolder extends RecyclerView.ViewHolder {
    /**
     * Edge length handed to the rounding function for every image bound here; it is set once per
     * holder, so each row this holder is recycled into uses the same value.
     */
    public final int size;
    public TargetImageView imageView;
    public TextView nameView;
    public TextView birthYearView;
    public TextView deathYearView;
    public ImageButton removePinnedButton;
    public final String placeholderText;

    public MemorialPinnedViewHolder(int size, View view) {
        super(view);
        this.size = size;
        View vFindViewById = view.findViewById(R.id.memorial_image);
        // Each lookup below is checked not null, so a missing id fails at construction.
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById, "itemView.findViewById(R.id.memorial_image)");
        imageView = (TargetImageView) vFindViewById;
        View vFindViewById2 = view.findViewById(R.id.memorial_name);
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById2, "itemView.findViewById(R.id.memorial_name)");
        nameView = (TextView) vFindViewById2;
        View vFindViewById3 = view.findViewById(R.id.memorial_birth_year);
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById3, "itemView.findViewById(R.id.memorial_birth_year)");
        birthYearView = (TextView) vFindViewById3;
        View vFindViewById4 = view.findViewById(R.id.memorial_death_year);
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById4, "itemView.findViewById(R.id.memorial_death_year)");
        deathYearView = (TextView) vFindViewById4;
        View vFindViewById5 = view.findViewById(R.id.remove_pinned);
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById5, "itemView.findViewById(R.id.remove_pinned)");
        removePinnedButton = (ImageButton) vFindViewById5;
        // Seven characters: a question mark with three spaces on each side, the same for every
        // row.
        placeholderText = "   ?   ";
    }
}
