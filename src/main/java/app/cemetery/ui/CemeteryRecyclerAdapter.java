/*
 * Shows a plain, unpaged list of cemeteries as RecyclerView rows. Rows use the same layout and
 * holder as the paged list adapter. The list stays empty until setData supplies data, and each
 * later setData call replaces the whole list and redraws every row. A click on a row goes to the
 * given listener through a CemeteryClickListener that carries the row's cemetery.
 */
package app.cemetery.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.model.Cemetery;

import java.util.List;

import app.callbacks.CemeteryListener;
import app.memorial.item.CemeteryClickListener;
import app.memorial.item.CemeteryViewHolder;

/**
 * An adapter which binds a list of Cemetery objects to UI. Uses RecyclerView ViewHolder
 * pattern.
 */
public final class CemeteryRecyclerAdapter extends RecyclerView.Adapter<CemeteryViewHolder> {
    /**
     * Stays null until setData is called, and setData may set it back to null; every reader checks
     * for null first.
     */
    public List<Cemetery> cemeteries;
    public final Context context;
    public final CemeteryListener cemeteryListListener;

    public CemeteryRecyclerAdapter(Context context, CemeteryListener cemeteryListener) {
        this.context = context;
        this.cemeteryListListener = cemeteryListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never asks to bind a position before
        // data arrives.
        return cemeteries != null ? cemeteries.size() : 0;
    }

    @NonNull
    @Override
    public CemeteryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cemeteryView = LayoutInflater.from(context).inflate(R.layout.list_item_cemetery, parent, false);
        return new CemeteryViewHolder(cemeteryView);
    }

    @Override
    public void onBindViewHolder(@NonNull CemeteryViewHolder holder, int position) {
        // A null list or a null element leaves the row unbound instead of throwing.
        final Cemetery cemetery = cemeteries != null ? cemeteries.get(position) : null;
        if (cemetery != null) {
            // The listener is set again on every bind because holders are reused across positions.
            holder.itemView.setOnClickListener(new CemeteryClickListener(cemeteryListListener, cemetery));
            holder.nameView.setText(cemetery.getCemeteryName());
            holder.addressView.setText(cemetery.getCemeteryLocationString());
            TextView memorialCountView = holder.memorialCountView;
            View itemView = holder.itemView;
            Context itemContext = itemView.getContext();
            Resources resources = itemContext.getResources();
            memorialCountView.setText(cemetery.getCemeteryDescriptionCounts(resources));
            holder.setOpenRequestCount(cemetery.getApproxPhotoRequests());
        }
    }

    /**
     * Replaces the list and redraws every row.
     */
    public final void setData(List<Cemetery> cemeteries) {
        this.cemeteries = cemeteries;
        // Nothing is diffed, so all rows are rebound; passing null clears the list to zero rows.
        notifyDataSetChanged();
    }
}
