/*
 * Shows a fixed list of memorials in a RecyclerView. The row count comes from the supplied list,
 * and each row is inflated from the memorial layout. Binding hands the memorial at that position,
 * the showDetails flag and the shared listener to the view holder. The thumbnail size is read once
 * from resources when the adapter is built and is reused for every holder.
 */
package app.cemetery.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.MemorialDetailsListener;
import app.memorial.item.MemorialViewHolder;
import app.ui.ViewUtils;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.model.MemorialDetails;
import org.jetbrains.annotations.NotNull;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MemorialListAdapter extends RecyclerView.Adapter<MemorialViewHolder> {
    @NotNull
    public final Context context;
    @NotNull
    public final List<MemorialDetails> memorials;
    public final boolean showDetails;
    @NotNull
    public final MemorialDetailsListener memorialListListener;
    /**
     * Pixel size of thumbnails, resolved in the constructor. Holders take it when they are
     * created, so changing it later only affects holders created afterwards.
     */
    public int thumbSize;

    public MemorialListAdapter(@NotNull Context context,
                               @NotNull List<MemorialDetails> memorials,
                               @NotNull MemorialDetailsListener memorialListListener,
                               boolean showDetails) {
        // A null list or listener fails fast here with the parameter name, before any field is
        // set.
        if (memorials == null) {
            Intrinsics.checkNotNullParameter(memorials, "memorials");
            throw null;
        }
        if (memorialListListener == null) {
            Intrinsics.checkNotNullParameter(memorialListListener, "memorialListListener");
            throw null;
        }
        this.context = context;
        this.memorials = memorials;
        this.showDetails = showDetails;
        this.memorialListListener = memorialListListener;


        // getDimensionPixelSize converts the dimension to whole pixels, rounding so that a
        // non-zero size is at least one pixel.
        this.thumbSize = context.getResources().getDimensionPixelSize(R.dimen.image_thumb_size);

    }

    @Override
    public int getItemCount() {
        // The list is stored as given, not copied, so changes the caller makes to it show up here
        // once the adapter is notified.
        return this.memorials.size();
    }

    @Override
    public void onBindViewHolder(@NotNull MemorialViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }
        MemorialDetails model = memorials.get(position);

        holder.bind(model, showDetails, memorialListListener);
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

        // Rows from this adapter are always created with the selectable flag off.
        return new MemorialViewHolder(thumbSize, memorialView, false);
    }
}
