package app.memorial.item;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.mirodex.melvolin.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Row holder with one selection checkbox; the view with that id must be a CheckBox or the cast in
 * the constructor throws.
 */
public final class VirtualCemeteryCheckViewHolder extends RecyclerView.ViewHolder {
    public final CheckBox selectionCheckBox;

    public VirtualCemeteryCheckViewHolder(View view) {
        super(view);
        View vFindViewById = itemView.findViewById(R.id.virtual_cemetery_list_vc_selection);
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById, "itemView.findViewById(R.\u2026metery_list_vc_selection)");
        selectionCheckBox = (CheckBox) vFindViewById;
    }
}
