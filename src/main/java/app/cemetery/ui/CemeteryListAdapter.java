/*
 * Shows a paged list of cemeteries as RecyclerView rows. onCreateViewHolder inflates a row layout
 * and onBindViewHolder fills it from the item at that position. The paging base class uses
 * diffCallback to compare successive lists, so only rows whose items or contents differ are
 * rebound. A click on a row goes to the listener given to the constructor, wrapped together with
 * the cemetery bound to that row.
 */
package app.cemetery.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.model.frontend.Cemetery;

import java.util.Objects;

import app.callbacks.CemeteryListener;
import app.memorial.item.CemeteryPlaceholderClickListener;
import app.memorial.item.CemeteryViewHolder;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

/**
 * An adapter which binds a paged list of Cemetery objects to UI. Uses RecyclerView ViewHolder
 * pattern.
 */
public final class CemeteryListAdapter extends PagedListAdapter<Cemetery, CemeteryViewHolder> {
    /**
     * Receives row clicks through a CemeteryPlaceholderClickListener created on each bind.
     */
    public final CemeteryListener cemeteryListListener;
    public final Context context;

    public CemeteryListAdapter(Context context, CemeteryListener cemeteryListener) {
        // diffCallback is a static field, so it is already set up before any instance is built and
        // can be handed to the paging base class here.
        super(diffCallback);
        this.context = context;
        this.cemeteryListListener = cemeteryListener;
        context.getResources().getDimensionPixelSize(R.dimen.image_thumb_size);
    }

    @NonNull
    @Override
    public CemeteryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cemeteryView = LayoutInflater.from(context).inflate(R.layout.list_item_cemetery, parent, false);
        return new CemeteryViewHolder(cemeteryView);
    }

    @Override
    public void onBindViewHolder(@NonNull CemeteryViewHolder holder, int position) {
        // getItem also tells the paged list which position was shown, so it can load nearby pages.
        final Cemetery cemetery = getItem(position);
        // A paged list can return null for a position that has not loaded yet; that row is left
        // untouched until its item arrives and the row is bound again.
        if (cemetery != null) {
            // Holders are reused, so the listener is replaced on every bind; otherwise a recycled
            // row would report the cemetery it showed before.
            holder.itemView.setOnClickListener(new CemeteryPlaceholderClickListener(cemeteryListListener, cemetery));
            holder.nameView.setText(cemetery.getCemeteryName());
            holder.addressView.setText(cemetery.getCemeteryLocationString());
            TextView memorialCountView = holder.memorialCountView;
            View itemView = holder.itemView;
            Context itemContext = itemView.getContext();
            Resources resources = itemContext.getResources();
            // The count text is built from the row view's own resources, not from the adapter's
            // context.
            memorialCountView.setText(cemetery.getCemeteryDescriptionCounts(resources));
            Integer approxPhotoRequests = cemetery.getApproxPhotoRequests();
            // A null request count is shown as 0; for example, null leads to
            // setOpenRequestCount(0), and 7 leads to 7.
            holder.setOpenRequestCount(approxPhotoRequests != null ? approxPhotoRequests.intValue() : 0);
        }
    }

    /**
     * areContentsTheSame compares whole items through Cemetery equals; areItemsTheSame treats
     * items with the same cemetery id as matching.
     */
    public static final DiffUtil.ItemCallback<Cemetery> diffCallback = new DiffUtil.ItemCallback<Cemetery>() {
        @Override
        public boolean areContentsTheSame(Cemetery oldItem, Cemetery newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(Cemetery oldItem, Cemetery newItem) {
            // Items match when their ids compare equal with ==, so a row keeps its identity across
            // reloads even if other fields change.
            return oldItem.getCemeteryId() == newItem.getCemeteryId();
        }
    };
}
