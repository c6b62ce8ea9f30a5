/*
 * Shows a paged list of virtual cemeteries as checkbox rows. The paging base class compares lists
 * with diffCallback, and each bind hands the item and the click listener to the row holder. The
 * class extends the raw PagedListAdapter, so items and holders are cast to their concrete types in
 * the bind step.
 */
package app.cemetery.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.model.VirtualCemetery;

import java.util.Objects;

import app.callbacks.VirtualCemeteryListener;
import app.memorial.item.VirtualCemeteryCheckViewHolder;
import app.ui.ViewUtils;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

/**
 * A checkbox list adapter that binds to a RecyclerView and displays its items from a paged list of data
 */
public final class VirtualCemeteryAdapter extends PagedListAdapter {
    /**
     * Each bind passes this listener to the holder, together with the item.
     */
    public final VirtualCemeteryListener clickListener;

    public VirtualCemeteryAdapter(Context context, VirtualCemeteryListener clickListener) {
        super(diffCallback);
        this.clickListener = clickListener;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // The cast is needed because the adapter is declared with raw types.
        VirtualCemetery cemetery = (VirtualCemetery) getItem(i);
        // Positions that have not loaded yet give null and throw here, rather than binding an
        // empty row.
        if (cemetery == null) {
            throw new NullPointerException();
        }
        ((VirtualCemeteryCheckViewHolder) holder).bind(cemetery, clickListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same virtual cemetery layout, whatever the viewType.
        View vcView = ViewUtils.inflateView(parent, R.layout.list_item_virtual_cemetery, parent, false);
        return new VirtualCemeteryCheckViewHolder(vcView);
    }

    /**
     * areContentsTheSame compares whole items through VirtualCemetery equals; areItemsTheSame
     * treats items with the same virtual cemetery id as matching.
     */
    public static final DiffUtil.ItemCallback<VirtualCemetery> diffCallback = new DiffUtil.ItemCallback<VirtualCemetery>() {
        // When this returns false, a row whose item matches is rebound with the new data.
        @Override
        public boolean areContentsTheSame(VirtualCemetery oldItem, VirtualCemetery newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(VirtualCemetery oldItem, VirtualCemetery newItem) {
            // Items match when their ids compare equal with ==, so a row keeps its identity when
            // only its contents change.
            return oldItem.getVirtualCemeteryId() == newItem.getVirtualCemeteryId();
        }
    };
}
