/*
 * Lists recently used cemetery or place searches as two-line rows, and a click on a row passes its
 * PlaceKey to the listener through ShareClickListener. Binding picks the titles from what the key
 * holds: a named cemetery on top with the place beneath, a place alone on top, or both lines
 * empty. Text goes through the HTML formatter. Every branch sets both lines, so recycled rows
 * never show stale titles.
 */
package app.cemetery.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.StateListener;
import app.database.PlaceKey;
import app.memorial.item.ShareClickListener;
import app.memorial.item.TitleViewHolder;
import app.support.TextUtils;
import app.ui.ViewUtils;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.model.GeoPlace;
import org.jetbrains.annotations.NotNull;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RecentCemeteryAdapter extends RecyclerView.Adapter<TitleViewHolder> {
    public final StateListener onSelected;
    @NotNull
    public final List<PlaceKey> items;

    /**
     * The context parameter isn't stored; only the items and the listener are kept, and a null
     * listener fails here.
     */
    public RecentCemeteryAdapter(@NotNull Context context, @NotNull List<PlaceKey> items, @NotNull StateListener onSelected) {
        if (onSelected == null) {
            Intrinsics.checkNotNullParameter(onSelected, "recentCemeterySelected");
            throw null;
        }

        this.items = items;
        this.onSelected = onSelected;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(@NotNull TitleViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }

        PlaceKey item = this.items.get(position);
        StateListener onSelected = this.onSelected;
        // A null entry in the list fails the bind with a named-parameter error instead of showing
        // an empty row.
        if (item == null) {
            Intrinsics.checkNotNullParameter(item, "recentCemeterySearch");
            throw null;
        } else if (onSelected == null) {
            Intrinsics.checkNotNullParameter(onSelected, "recentCemeterySelected");
            throw null;
        } else {
            // Attached on every bind, replacing the recycled holder's previous listener.
            holder.itemView.setOnClickListener(new ShareClickListener(onSelected, item));
            // A cemetery whose name is blank falls through to the place branch, so a key with a
            // blank cemetery name and a place shows only the place, on the top line.
            if (item.cemetery != null && !StringsKt.isBlank(item.cemetery.getCemeteryName())) {
                TextView topTitleView = holder.topTitleView;
                TextUtils textUtils = TextUtils.INSTANCE;
                if (item.cemetery == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                topTitleView.setText(TextUtils.fromHtmlText(item.cemetery.getCemeteryName()));

                // For example, a cemetery name with a place gives the name above and the place
                // below; without a place, the lower line is cleared.
                GeoPlace place = item.place;
                if (place != null) {
                    holder.bottomTitleView.setText(TextUtils.fromHtmlText(place.getGeoPlace()));
                } else {
                    holder.bottomTitleView.setText((CharSequence) "");
                }


            } else if (item.place != null) {
                TextView topTitleView = holder.topTitleView;
                TextUtils textUtils = TextUtils.INSTANCE;
                String geoPlace = item.place.getGeoPlace();
                topTitleView.setText(TextUtils.fromHtmlText(geoPlace));
                holder.bottomTitleView.setText((CharSequence) "");

            } else {
                holder.topTitleView.setText((CharSequence) "");
                holder.bottomTitleView.setText((CharSequence) "");
            }

        }
    }


    @NotNull
    public TitleViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        }

        View view = ViewUtils.inflateView(parent, R.layout.list_item_recent_cemetery_search, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        TitleViewHolder holder = new TitleViewHolder(view);
        return holder;
    }
}
