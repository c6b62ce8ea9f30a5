/*
 * Shows paged photo requests. Each row gives the memorial name, the cemetery name, a date line and
 * a place line, plus a click handler that carries the request, its holder and the listener. The
 * paging library diffs incoming pages with DIFF_CALLBACK. Rows are inflated with the context given
 * at construction, and the thumbnail size is resolved once from resources.
 */
package app.cemetery.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.callbacks.PhotoRequestListener;
import app.memorial.item.MemorialSummaryViewHolder;
import app.memorial.item.PhotoRequestClickListener;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.model.frontend.PhotoRequest;
import org.jetbrains.annotations.NotNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * areItemsTheSame matches requests by photo request ID, while areContentsTheSame compares the
 * whole requests.
 */
public final class PhotoRequestAdapter extends PagedListAdapter<PhotoRequest, MemorialSummaryViewHolder> {
    @NotNull
    public static final DiffUtil.ItemCallback<PhotoRequest> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<PhotoRequest>() {
                public boolean areContentsTheSame(@NotNull PhotoRequest oldItem, @NotNull PhotoRequest newItem) {
                    return Intrinsics.areEqual(oldItem, newItem);
                }

                public boolean areItemsTheSame(@NotNull PhotoRequest oldItem, @NotNull PhotoRequest newItem) {
                    // IDs are compared with a null-aware equals, so two requests whose IDs are
                    // both null count as the same item.
                    return Intrinsics.areEqual(oldItem.getPhotoRequestId(), newItem.getPhotoRequestId());
                }
            };
    /**
     * Pixel size from resources, handed to each holder when it is created.
     */
    public int thumbSize;

    @NotNull
    public final Context context;

    @NotNull
    public final PhotoRequestListener listener;

    public PhotoRequestAdapter(@NotNull Context context, @NotNull PhotoRequestListener photoRequestListener) {
        super(DIFF_CALLBACK);
        this.context = context;
        listener = photoRequestListener;
        thumbSize = context.getResources().getDimensionPixelSize(R.dimen.image_thumb_size);
    }

    @Override
    public void onBindViewHolder(@NotNull MemorialSummaryViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }

        // May be null for a placeholder row that hasn't loaded. Nothing below runs for such a row,
        // so it keeps whatever the holder last showed.
        PhotoRequest model = getItem(position);
        PhotoRequestListener listener = this.listener;
        if (listener == null) {
            Intrinsics.checkNotNullParameter(listener, "photoRequestListener");
            throw null;
        }

        if (model != null) {
            // A new click listener is attached on each bind, so a recycled holder never keeps the
            // previous request.
            holder.itemView.setOnClickListener(new PhotoRequestClickListener(model, holder, listener));
            String memorialName = model.getMemorialName();
            // Names are trimmed of surrounding whitespace, and null becomes an empty string so a
            // recycled row doesn't keep old text; for example, "  St Mary  " shows as "St Mary".
            holder.nameView.setText(memorialName != null ? StringsKt.trim(memorialName).toString() : "");
            String cemeteryName = model.getCemeteryName();
            holder.locationView.setText(cemeteryName != null ? StringsKt.trim(cemeteryName).toString() : "");

            // Blank strings count as missing, so a birth date of "  " with a death date of "1975"
            // shows just "1975".
            boolean hasBirthDate = model.getBirthDate() != null && !StringsKt.isBlank(model.getBirthDate());
            boolean hasDeathDate = model.getDeathDate() != null && !StringsKt.isBlank(model.getDeathDate());

            // Shows the range when both dates are known, otherwise whichever one is present.
            if (hasBirthDate && hasDeathDate) {
                // For example, birth "1900" and death "1975" give "1900 - 1975". With neither
                // date, dateView is cleared.
                holder.dateView.setText(model.getBirthDate() + " - " + model.getDeathDate());
            } else if (hasBirthDate) {
                holder.dateView.setText(model.getBirthDate());
            } else if (hasDeathDate) {
                holder.dateView.setText(model.getDeathDate());
            } else {
                holder.dateView.setText("");
            }


            // Set on every non-null bind.
            holder.memorialLocationView.setText(model.formatPlaceString());
        }
    }

    @NotNull
    @Override
    public MemorialSummaryViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        }

        // Inflated into parent without attaching, so the parent's layout params apply and
        // RecyclerView adds the row itself.
        View photoRequestView = LayoutInflater.from(this.context).inflate(R.layout.list_item_photo_request, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(photoRequestView, "photoRequestView");

        return new MemorialSummaryViewHolder(thumbSize, photoRequestView);
    }
}
