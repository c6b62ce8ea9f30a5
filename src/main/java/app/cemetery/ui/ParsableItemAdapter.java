/*
 * Lists parsable items in a plain adapter view, one row per item, showing the item's name parsed
 * as HTML text; a row is inflated from the parsable-object layout only when no recycled row is
 * offered.
 */
package app.cemetery.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.support.TextUtils;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.model.ParsableListItem;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ParsableItemAdapter extends BaseAdapter {
    public final List<ParsableListItem> items;

    /**
     * The wildcard list is cast and stored as is, with no copy, so later changes the caller makes
     * to it show through.
     */
    public ParsableItemAdapter(@NotNull List<? extends ParsableListItem> items) {
        if (items == null) {
            Intrinsics.checkNotNullParameter(items, "items");
        }

        this.items = (List<ParsableListItem>) items;
    }

    public int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        Object item = this.items.get(position);
        return (ParsableListItem) item;
    }

    public long getItemId(int position) {
        // Every position reports id 0.
        return 0L;
    }

    @NotNull
    public View getView(int i, @Nullable View view, @Nullable ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup != null ? viewGroup.getContext() : null);
        View rowView;
        if (view != null) {
            rowView = view;
        } else {
            // Inflated without a parent, so the row isn't attached here; the adapter view adds it.
            rowView = inflater.inflate(R.layout.list_item_parsable_object, null);
            Intrinsics.checkExpressionValueIsNotNull(rowView, "inflater.inflate(R.layou…em_parsable_object, null)");
        }

        View titleView = rowView.findViewById(R.id.object_title);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "rowView.findViewById<TextView>(R.id.object_title)");
        TextView textView = (TextView) titleView;
        TextUtils textUtils = TextUtils.INSTANCE;
        textView.setText(TextUtils.fromHtmlText(this.items.get(i).getName()));
        return rowView;
    }
}
