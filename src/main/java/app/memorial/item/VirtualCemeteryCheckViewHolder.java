/*
 * Wraps one checkbox row for a virtual cemetery. bind fills the row from the model and installs a
 * VirtualCemeteryCheckListener, which writes taps back into that same model.
 */
package app.memorial.item;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.model.VirtualCemetery;

import app.callbacks.VirtualCemeteryListener;
import app.support.TextUtils;

import kotlin.jvm.internal.Intrinsics;

public final class VirtualCemeteryCheckViewHolder extends RecyclerView.ViewHolder {
    public final CheckBox selectionCheckBox;

    public VirtualCemeteryCheckViewHolder(View view) {
        super(view);
        View vFindViewById = itemView.findViewById(R.id.virtual_cemetery_list_vc_selection);
        // Fails at construction if the layout lacks the selection checkbox id.
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById, "itemView.findViewById(R.\u2026metery_list_vc_selection)");
        selectionCheckBox = (CheckBox) vFindViewById;
    }

    /** Shows the cemetery's name and whether it holds the memorial; a click reports the new state. */
    public final void bind(VirtualCemetery cemetery, VirtualCemeteryListener listener) {
        selectionCheckBox.setText(TextUtils.fromHtmlText(cemetery.getCemeteryName()));
        // setChecked does not fire the click listener, and the listener is set afterwards anyway,
        // so binding never reports a selection.
        selectionCheckBox.setChecked(cemetery.getContainsMemorial());
        // A fresh listener replaces the previous one on each bind, so a recycled holder reports
        // only the cemetery it currently shows.
        selectionCheckBox.setOnClickListener(new VirtualCemeteryCheckListener(this, cemetery, listener));
    }
}
