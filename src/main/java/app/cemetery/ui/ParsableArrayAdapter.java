/*
 * Backs a list of parsable items whose names are shown as HTML-formatted text. Rows are drawn from
 * the adapter's own items list rather than from ArrayAdapter's storage, so callers fill items
 * directly. Its filter doesn't narrow the list: a query of two or more characters publishes every
 * item and refreshes the view, while a shorter or null query reports nothing and invalidates it.
 */
package app.cemetery.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.support.TextUtils;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.model.ParsableListItem;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ParsableArrayAdapter<T extends ParsableListItem> extends ArrayAdapter implements Filterable {
    public final int layoutResource;
    /**
     * Source for getCount, getItem and getView. It is public and replaceable, so the adapter must
     * be notified after it changes.
     */
    public ArrayList<T> items;

    public int getCount() {
        return this.items.size();
    }

    @Nullable
    public Filter getFilter() {
        return new Filter() {
            @Nullable
            protected FilterResults performFiltering(@Nullable CharSequence charSequence) {
                FilterResults results = new FilterResults();
                // For example, "a" gives count 0 and "ab" gives count items.size(); the query text
                // itself is never compared with item names.
                if (charSequence != null && charSequence.length() >= 2) {
                    results.values = items;
                    results.count = items.size();
                } else {
                    results.values = null;
                    results.count = 0;
                }

                return results;
            }

            protected void publishResults(@Nullable CharSequence charSequence, @Nullable FilterResults filterResults) {
                // A zero count, which every query under two characters produces, invalidates the
                // data set instead of just refreshing it.
                if (filterResults != null && filterResults.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }

            }
        };
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    @NotNull
    public View getView(int position, @Nullable View convertView, @Nullable ViewGroup parent) {
        View view = null;
        // A null parent falls to the else branch and fails with the parameter name before any view
        // is made.
        if (parent != null) {
            // A recycled row is reused as it is; only its text is reset below.
            if (convertView == null) {
                view = LayoutInflater.from(this.getContext()).inflate(this.layoutResource, parent, false);
            } else {
                view = convertView;
            }

            View textView = view.findViewById(R.id.list_item_text_view);
            Intrinsics.checkExpressionValueIsNotNull(textView, "view.findViewById<TextVi\u2026R.id.list_item_text_view)");
            TextView item = (TextView) textView;
            TextUtils textUtils = TextUtils.INSTANCE;
            ParsableListItem listItem = (ParsableListItem) this.items.get(position);
            // A null element passes null to fromHtmlText instead of reading a name.
            item.setText(TextUtils.fromHtmlText(listItem != null ? listItem.getName() : null));
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            return view;
        } else {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        }
    }

    public ParsableArrayAdapter(@NotNull Context context, int layoutResource) {
        super(context, layoutResource);
        this.layoutResource = layoutResource;
        this.items = new ArrayList();
    }
}
