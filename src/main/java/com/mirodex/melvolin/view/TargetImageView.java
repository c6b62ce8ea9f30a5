package com.mirodex.melvolin.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * An image view usable as a {@link Target} that supports applying a function
 * to the loaded image before it is set on the view.
 *
 */
public final class TargetImageView extends AppCompatImageView implements Target {
    /**
     * Create a new instance of this class.
     *
     * @param context the context on which the view is to be created
     * @param attrs   a collection of attributes
     */
    public TargetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TargetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Null means bitmaps are shown unchanged. The public field can be reset to null directly,
     * which the setter refuses.
     */
    public Function1<? super Bitmap, Bitmap> modifiedBitmapFunc;

    // custom target

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        // With a null placeholder nothing is shown before the load.
        if (placeHolderDrawable == null) {
            return;
        }
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        // The exception must be non-null or this throws. On failure the view keeps whatever it
        // showed.
        if (e == null) {
            Intrinsics.checkNotNullParameter(e, "e");
            throw null;
        }
        if (errorDrawable == null) {
            return;
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Only the source is checked, and the bitmap itself is passed on as given.
        if (from == null) {
            Intrinsics.checkNotNullParameter(from, "from");
            throw null;
        }
        // apply the modifying function, if any, before showing the bitmap
        Bitmap drawnBitmap = modifiedBitmapFunc != null ?
                modifiedBitmapFunc.invoke(bitmap) : bitmap;
        // The function's result, not the loaded bitmap, is what gets shown.
        setImageBitmap(drawnBitmap);
    }

    /**
     * Set a bitmap function.
     *
     * @param getModifiedBitmapFunc function applied to each loaded bitmap before it is shown
     */
    public final void setGetModifiedBitmapFunc(Function1<? super Bitmap, Bitmap> getModifiedBitmapFunc) {
        // Null is rejected here, so the function is cleared only through the field.
        if (getModifiedBitmapFunc == null) {
            Intrinsics.checkNotNullParameter(getModifiedBitmapFunc, "getModifiedBitmapFunc");
            throw null;
        }
        this.modifiedBitmapFunc = getModifiedBitmapFunc;
    }

    public final Function1<? super Bitmap, Bitmap> getGetModifiedBitmapFunc() {
        return modifiedBitmapFunc;
    }
}
