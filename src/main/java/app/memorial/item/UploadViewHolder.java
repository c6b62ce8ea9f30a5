/*
 * Holds the views of one upload row (image, title, date, reason text, retry and delete buttons)
 * plus a size used to round thumbnails. bindUploadStatus chooses which buttons show from a status
 * code and a reason string. roundFunc is reached through the round-bitmap function references and
 * turns a bitmap into a size by size rounded one using the row's context.
 */
package app.memorial.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.support.UiUtils;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.view.TargetImageView;

import kotlin.jvm.internal.Intrinsics;

public final class UploadViewHolder extends RecyclerView.ViewHolder {
    /**
     * Edge length for both sides of the rounded thumbnail, fixed for the holder's life.
     */
    public final int size;
    public final TargetImageView imageView;
    public final TextView titleView;
    public final TextView dateView;
    public final Button retryButton;
    public final Button deleteButton;
    public final TextView reasonView;

    public UploadViewHolder(int size, View view) {
        super(view);
        this.size = size;
        View vFindViewById = view.findViewById(R.id.ivUploadImage);
        // Each lookup is checked not null, so a missing id fails when the holder is built.
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById, "itemView.findViewById(R.id.ivUploadImage)");
        imageView = (TargetImageView) vFindViewById;
        View vFindViewById2 = view.findViewById(R.id.tvTitle);
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById2, "itemView.findViewById(R.id.tvTitle)");
        titleView = (TextView) vFindViewById2;
        View vFindViewById3 = view.findViewById(R.id.tvDate);
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById3, "itemView.findViewById(R.id.tvDate)");
        dateView = (TextView) vFindViewById3;
        View vFindViewById4 = view.findViewById(R.id.btRetry);
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById4, "itemView.findViewById(R.id.btRetry)");
        retryButton = (Button) vFindViewById4;
        View vFindViewById5 = view.findViewById(R.id.btDelete);
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById5, "itemView.findViewById(R.id.btDelete)");
        deleteButton = (Button) vFindViewById5;
        View vFindViewById6 = view.findViewById(R.id.tvReason);
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById6, "itemView.findViewById(R.id.tvReason)");
        reasonView = (TextView) vFindViewById6;
    }

    public final void bindUploadStatus(int status, String reason) {
        // Status 3 or higher with an empty reason shows both buttons. The reason must be non-null,
        // since length() is called on it in each test.
        if (status >= 3 && reason.length() == 0) {
            retryButton.setVisibility(0);
            deleteButton.setVisibility(0);
        } else if (status > 0 && reason.length() != 0) {
            retryButton.setVisibility(8);
            deleteButton.setVisibility(0);
        } else {
            // Everything else hides both buttons, for example (0, "x"), (2, "") or any status of 0
            // or less.
            retryButton.setVisibility(8);
            deleteButton.setVisibility(8);
        }
    }

    public final Bitmap roundFunc(Bitmap originalBitmap) {
        UiUtils uiUtils = UiUtils.INSTANCE;
        View itemView = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        Context context = itemView.getContext();
        int size = this.size;
        // Uses the row's own context and the holder's size for both width and height, with a fixed
        // 10.0F, so every thumbnail in this holder comes out the same shape.
        return UiUtils.createRoundedBitmap(context, originalBitmap, size, size, 10.0F);
    }
}
