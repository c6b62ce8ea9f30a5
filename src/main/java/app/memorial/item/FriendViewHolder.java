/*
 * Caches the three views of a friend row: the target image, the name text and an undo-delete
 * button. Each is looked up once in the constructor and checked not null. A layout without one of
 * these ids therefore throws when the holder is created, not when it is bound.
 */
package app.memorial.item;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.view.TargetImageView;

import kotlin.jvm.internal.Intrinsics;

public final class FriendViewHolder extends RecyclerView.ViewHolder {
    public TargetImageView imageView;
    public TextView nameView;
    public ImageButton undoDeleteButton;

    public FriendViewHolder(View view) {
        super(view);
        View vFindViewById = view.findViewById(R.id.friend_image);
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById, "itemView.findViewById(R.id.friend_image)");
        imageView = (TargetImageView) vFindViewById;
        View vFindViewById2 = view.findViewById(R.id.friend_name);
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById2, "itemView.findViewById(R.id.friend_name)");
        nameView = (TextView) vFindViewById2;
        View vFindViewById3 = view.findViewById(R.id.friend_undo_delete_button);
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById3, "itemView.findViewById(R.\u2026riend_undo_delete_button)");
        undoDeleteButton = (ImageButton) vFindViewById3;
    }
}
