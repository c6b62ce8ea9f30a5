/*
 * Kotlin zero-argument function that, on each invoke, creates a new bitmap of the stored width and
 * height in RGB_565 format (16 bits per pixel, no alpha).
 */
package app.support;

import android.graphics.Bitmap;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BlankBitmapFactory extends Lambda<Bitmap> implements Function0<Bitmap>  {

    public final int width;

    public final int height;

    public BlankBitmapFactory(int width, int height) {
        super(0);
        this.width = width;
        this.height = height;
    }

    @Override
    public Bitmap invoke() {
        return Bitmap.createBitmap(this.width, this.height, Bitmap.Config.RGB_565);
    }
}
