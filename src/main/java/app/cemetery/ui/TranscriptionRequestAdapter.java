/*
 * Lists the memorials attached to a transcription request, each row showing the formatted name
 * with a remove button. Both the remove button and a tap on the row report the row's model to the
 * same listener, through separate click-listener classes. These listeners are reattached on every
 * bind, so recycled rows carry the current model.
 */
package app.cemetery.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.TranscriptionRequestListener;
import app.memorial.item.RemovableViewHolder;
import app.memorial.item.TranscriptionRequestActionListener;
import app.memorial.item.TranscriptionRequestClickListener;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.model.frontend.TranscriptionRequestMemorial;
import org.jetbrains.annotations.NotNull;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TranscriptionRequestAdapter extends RecyclerView.Adapter<RemovableViewHolder> {

    @NotNull
    public final Context context;

    @NotNull
    public final TranscriptionRequestListener listener;

    /**
     * Public and reassignable. After replacing or changing it, notify the adapter, because the
     * count and the rows read it directly.
     */
    @NotNull
    public List<TranscriptionRequestMemorial> memorials;

    @NotNull
    public RemovableViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        }

        // Inflated with the stored context rather than the parent's, and not attached, so
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.list_item_transcription_request_memorial, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new RemovableViewHolder(view);
    }

    public void onBindViewHolder(@NotNull RemovableViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }


        TranscriptionRequestMemorial model = this.memorials.get(position);
        TranscriptionRequestListener listener = this.listener;
        // A null list entry fails the bind with a named-parameter error.
        if (model == null) {
            Intrinsics.checkNotNullParameter(model, "model");
            throw null;
        } else if (listener == null) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            throw null;
        } else {
            holder.nameView.setText(model.formatName());
            holder.removeButton.setOnClickListener(new TranscriptionRequestActionListener(listener, model));
            holder.itemView.setOnClickListener(new TranscriptionRequestClickListener(listener, model));
        }
    }

    public int getItemCount() {
        return this.memorials.size();
    }

    public TranscriptionRequestAdapter(@NotNull Context context, @NotNull List<TranscriptionRequestMemorial> memorials, @NotNull TranscriptionRequestListener listener) {

        // Arguments are stored as given, with no copy of the list.
        this.context = context;
        this.memorials = memorials;
        this.listener = listener;
    }
}
