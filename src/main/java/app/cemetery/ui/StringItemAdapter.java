/*
 * Shows plain strings in an adapter view, reusing the parsable-object row layout and setting each
 * row's title to the string as is, without HTML parsing.
 */
package app.cemetery.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.melvolin.R;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class StringItemAdapter extends BaseAdapter {
    public final List<String> items;

    public StringItemAdapter(@NotNull List<String> items) {
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        Object item = this.items.get(position);
        return (String) item;
    }

    public long getItemId(int position) {
        // Every position reports id 0.
        return 0L;
    }

    @NotNull
    public View getView(int i, @Nullable View view, @Nullable ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup != null ? viewGroup.getContext() : null);
        View rowView;
        // A recycled row is reused; otherwise a new row is inflated without a parent and the
        // adapter view attaches it.
        if (view != null) {
            rowView = view;
        } else {
            rowView = inflater.inflate(R.layout.list_item_parsable_object, null);
            Intrinsics.checkExpressionValueIsNotNull(rowView, "inflater.inflate(R.layou…em_parsable_object, null)");
        }

        View titleView = rowView.findViewById(R.id.object_title);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "rowView.findViewById<TextView>(R.id.object_title)");
        ((TextView) titleView).setText((CharSequence) this.items.get(i));
        return rowView;
    }
}
