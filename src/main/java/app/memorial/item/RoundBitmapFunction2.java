package app.memorial.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import app.support.UiUtils;

// Function reference to TranscriptionViewHolder.roundFunc
public final class RoundBitmapFunction2 extends t.p.c.h implements t.p.b.l<Bitmap, Bitmap> {
    /**
     * Keeps the holder so that each call rounds bitmaps to that holder's imageSize.
     */
    public RoundBitmapFunction2(TranscriptionViewHolder transcriptionViewHolder) {
        super(1, transcriptionViewHolder);
    }

    /**
     * Passes imageSize as both dimensions, with 10.0f as the last argument. A null bitmap ends in
     * a throw.
     */
    @Override
    public Object d(Object o) {
        Bitmap bitmap2 = (Bitmap) o;
        if (bitmap2 != null) {
            TranscriptionViewHolder transcriptionViewHolder = (TranscriptionViewHolder) this.c;
            if (transcriptionViewHolder != null) {
                UiUtils uiUtils = UiUtils.INSTANCE;
                View view = transcriptionViewHolder.itemView;
                t.p.c.i.c(view, "itemView");
                Context context = view.getContext();
                int size = transcriptionViewHolder.imageSize;
                return UiUtils.createRoundedBitmap(context, bitmap2, size, size, 10.0f);
            }
            throw null;
        }
        t.p.c.i.h("p1");
        throw null;
    }

    @Override
    public final String f() {
        return "roundFunc";
    }

    @Override
    public final t.r.c g() {
        return t.p.c.q_2.a(TranscriptionViewHolder.class);
    }

    /**
     * Must stay in step with the name from f() and the Bitmap-to-Bitmap shape of d.
     */
    @Override
    public final String i() {
        return "roundFunc(Landroid/graphics/Bitmap;)Landroid/graphics/Bitmap;";
    }
}
