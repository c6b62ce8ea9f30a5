/*
 * Row holder for a transcription item that resolves its image, name, birth and death views once at
 * construction and keeps the size used for the image. RoundBitmapFunction2 reads itemView and
 * imageSize from this holder to round bitmaps to an imageSize square.
 */
package app.memorial.item;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.view.TargetImageView;
import kotlin.jvm.internal.Intrinsics;

public final class TranscriptionViewHolder extends RecyclerView.ViewHolder {
    public final TargetImageView imageView;
    public final TextView nameView;
    public final TextView birthView;
    public final TextView deathView;
    /**
     * Used as both width and height when rounding; for example, 80 gives an 80 by 80 rounded
     * bitmap request.
     */
    public final int imageSize;

    public TranscriptionViewHolder(int imageSize, View view){
        super(view);
        this.imageSize = imageSize;
        View findViewById = view.findViewById(R.id.ivTranscriptionImage);
        // Each lookup throws IllegalStateException if the layout lacks the id, and a cast fails if
        // the found view has a different type.
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.findViewById(R.id.ivTranscriptionImage)");
        this.imageView = (TargetImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.tvName);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "itemView.findViewById(R.id.tvName)");
        this.nameView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tvBirth);
        Intrinsics.checkExpressionValueIsNotNull(findViewById3, "itemView.findViewById(R.id.tvBirth)");
        this.birthView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.tvDeath);
        Intrinsics.checkExpressionValueIsNotNull(findViewById4, "itemView.findViewById(R.id.tvDeath)");
        this.deathView = (TextView) findViewById4;
    }
}
