/*
 * Caches the views of one cemetery row (name, address, memorial count and an open-photo-requests
 * badge) so binding code can fill them without repeated lookups. The constructor resolves each id
 * once and fails at once if the layout lacks one. setOpenRequestCount then shows or hides the
 * badge and writes a right-aligned count into it.
 */
package app.memorial.item;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewUtils;

import com.mirodex.melvolin.R;

import kotlin.jvm.internal.Intrinsics;

public final class CemeteryViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView addressView;
    public TextView memorialCountView;
    public RelativeLayout photoRequestsOverlay;
    public TextView openRequestsCountView;

    public CemeteryViewHolder(View view) {
        super(view);
        View vFindViewById = view.findViewById(R.id.cemetery_name);
        // Kotlin's not-null check throws at construction if cemetery_name is missing from the
        // inflated layout, rather than failing later on first use; the same guard follows each
        // lookup below.
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById, "itemView.findViewById(R.id.cemetery_name)");
        nameView = (TextView) vFindViewById;
        View vFindViewById2 = view.findViewById(R.id.cemetery_address);
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById2, "itemView.findViewById(R.id.cemetery_address)");
        addressView = (TextView) vFindViewById2;
        View vFindViewById3 = view.findViewById(R.id.cemetery_memorial_count);
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById3, "itemView.findViewById(R.\u2026.cemetery_memorial_count)");
        memorialCountView = (TextView) vFindViewById3;
        View vFindViewById4 = view.findViewById(R.id.cemetery_photo_requests_overlay_container);
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById4, "itemView.findViewById(R.\u2026quests_overlay_container)");
        photoRequestsOverlay = (RelativeLayout) vFindViewById4;
        View vFindViewById5 = view.findViewById(R.id.cemetery_open_photo_requests_count_text);
        Intrinsics.checkExpressionValueIsNotNull(vFindViewById5, "itemView.findViewById(R.\u2026hoto_requests_count_text)");
        openRequestsCountView = (TextView) vFindViewById5;
    }

    public final void setOpenRequestCount(int count) {
        // Zero or negative counts take the else branch and hide the badge; only a positive count
        // shows it.
        if (count > 0) {
            // 0 is View.VISIBLE; the else branch uses 4, View.INVISIBLE, which hides the badge but
            // keeps its space in the layout.
            photoRequestsOverlay.setVisibility(0);
            String strValueOf = String.valueOf(count);
            String paddingString = "";
            // Left-pads the count with spaces up to three characters
            int countDigits = 3 - strValueOf.length();
            int i = 1;
            // When no padding is needed the loop is skipped; otherwise each pass adds one " "
            // through ViewUtils.concatTwo until i reaches the step count, so 7 gets two passes
            // before "7" is appended.
            if (1 <= countDigits) {
                while (true) {
                    paddingString = ViewUtils.concatTwo(paddingString, " ");
                    if (i == countDigits) {
                        break;
                    }
                    i++;
                }
            }
            openRequestsCountView.setText(paddingString + strValueOf);
        } else {
            photoRequestsOverlay.setVisibility(4);
        }
    }
}
