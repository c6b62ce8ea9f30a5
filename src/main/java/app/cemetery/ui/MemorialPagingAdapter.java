/*
 * Displays memorials delivered page by page through the paging library, which compares old and new
 * pages with DIFF_CALLBACK to decide which rows changed. Rows use the same memorial layout and
 * view holder as the fixed list. The thumbnail size is resolved once from resources, and
 * showDetails and the listener are passed on every bind. Unlike the fixed list, the holder's
 * selectable flag comes from a mutable field.
 */
package app.cemetery.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.callbacks.MemorialDetailsListener;
import app.memorial.item.MemorialViewHolder;
import app.ui.ViewUtils;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.model.MemorialDetails;
import org.jetbrains.annotations.NotNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

public final class MemorialPagingAdapter extends PagedListAdapter<MemorialDetails, MemorialViewHolder> {

    /**
     * areItemsTheSame matches items by memorial ID alone, while areContentsTheSame compares the
     * whole items.
     */
    @NotNull
    public static final DiffUtil.ItemCallback<MemorialDetails> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<MemorialDetails>() {

                public boolean areContentsTheSame(@NotNull MemorialDetails oldItem, @NotNull MemorialDetails newItem) {
                    return Intrinsics.areEqual(oldItem, newItem);
                }

                public boolean areItemsTheSame(@NotNull MemorialDetails oldItem, @NotNull MemorialDetails newItem) {
                    return oldItem.getMemorialId() == newItem.getMemorialId();
                }
            };

    public int thumbSize;
    /**
     * Read only when a holder is created, so set it before rows are laid out; holders already
     * built keep the value they were given.
     */
    public boolean selectable;

    @NotNull
    public final Context context;

    public final boolean showDetails;
    public final MemorialDetailsListener listener;

    public MemorialPagingAdapter(@NotNull Context context, boolean showDetails, MemorialDetailsListener memorialListListener) {
        // The diff callback must be handed to the superclass here, because every submitted list is
        // diffed against the current one with it.
        super(DIFF_CALLBACK);
        this.context = context;
        this.showDetails = showDetails;
        listener = memorialListListener;
        thumbSize = context.getResources().getDimensionPixelSize(R.dimen.image_thumb_size);
    }

    @Override
    public void onBindViewHolder(@NotNull MemorialViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }
        // getItem can return null for a placeholder row that hasn't loaded yet, and that null is
        // passed straight to bind.
        MemorialDetails model = getItem(position);
        holder.bind(model, showDetails, listener);
    }

    @NotNull
    @Override
    public MemorialViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        }
        View memorialView = ViewUtils.inflateView(parent, R.layout.list_item_memorial, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(memorialView, "memorialView");

        return new MemorialViewHolder(thumbSize, memorialView, selectable);
    }
}
