/*
 * Caches the monogram, name and memorial-count views of a virtual-cemetery row, plus a fixed set
 * of three monogram background drawables. The lookups here are cast without a not-null check, so a
 * missing id leaves the field null.
 */
package app.memorial.item;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirodex.melvolin.R;

public final class VirtualCemeteryItemViewHolder extends RecyclerView.ViewHolder {
    public TextView monogramView;
    public TextView nameView;
    public TextView memorialCountView;
    public final int[] monogramBackgrounds;

    public VirtualCemeteryItemViewHolder(View view) {
        super(view);
        monogramView = (TextView) view.findViewById(R.id.list_item_vc_monogram);
        nameView = (TextView) view.findViewById(R.id.list_item_vc_name);
        memorialCountView = (TextView) view.findViewById(R.id.list_item_vc_memorial_count);
        monogramBackgrounds = new int[]{R.drawable.monogram_background_lavender,
                R.drawable.monogram_background_orange, R.drawable.monogram_background_green};
    }
}
