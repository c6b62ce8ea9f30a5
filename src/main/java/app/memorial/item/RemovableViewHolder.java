/*
 * Row holder that looks up the name text view and the remove button once when it is built, so
 * binding code can reach them without repeated findViewById calls.
 */
package app.memorial.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirodex.melvolin.R;
import kotlin.jvm.internal.Intrinsics;

public final class RemovableViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final ImageView removeButton;

    public RemovableViewHolder(View view){
        super(view);
        View findViewById = view.findViewById(R.id.tvName);
        // If the layout lacks this id, the check throws IllegalStateException; if the view has
        // another type, the cast below fails with ClassCastException.
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.findViewById(R.id.tvName)");
        this.nameView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.btRemove );
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "itemView.findViewById(R.id.btRemove )");
        this.removeButton = (ImageView) findViewById2;
    }
}
