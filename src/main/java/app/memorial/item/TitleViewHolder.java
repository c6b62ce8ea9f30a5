/*
 * Caches a row's top and bottom title text views. Both are resolved once in the constructor and
 * checked not null, so a layout missing either id fails when the holder is created.
 */
package app.memorial.item;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirodex.melvolin.R;

import kotlin.jvm.internal.Intrinsics;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView topTitleView;
    public final TextView bottomTitleView;

    public TitleViewHolder(View view) {
        super(view);
        View vFindViewById = view.findViewById(R.id.top_title);
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById, "itemView.findViewById(R.id.top_title)");
        topTitleView = (TextView) vFindViewById;
        View vFindViewById2 = view.findViewById(R.id.bottom_title);
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById2, "itemView.findViewById(R.id.bottom_title)");
        bottomTitleView = (TextView) vFindViewById2;
    }
}
