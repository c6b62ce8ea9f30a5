/*
 * Caches the four text views of a memorial summary row: name, location name, birth-death date and
 * memorial location. The constructor resolves each id once and checks it not null, so a layout
 * missing any of them throws as the holder is created.
 */
package app.memorial.item;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirodex.melvolin.R;

import kotlin.jvm.internal.Intrinsics;

public final class MemorialSummaryViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView locationView;
    public final TextView dateView;
    public final TextView memorialLocationView;

    public MemorialSummaryViewHolder(int size, View view) {
        super(view);
        View vFindViewById = view.findViewById(R.id.memorial_name);
        // Same guard on each lookup: a null result throws, with the lookup expression in the
        // message.
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById, "itemView.findViewById(R.id.memorial_name)");
        nameView = (TextView) vFindViewById;
        View vFindViewById2 = view.findViewById(R.id.location_name);
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById2, "itemView.findViewById(R.id.location_name)");
        locationView = (TextView) vFindViewById2;
        View vFindViewById3 = view.findViewById(R.id.birth_death_date);
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById3, "itemView.findViewById(R.id.birth_death_date)");
        dateView = (TextView) vFindViewById3;
        View vFindViewById4 = view.findViewById(R.id.memorial_location);
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById4, "itemView.findViewById(R.id.memorial_location)");
        memorialLocationView = (TextView) vFindViewById4;
    }
}
