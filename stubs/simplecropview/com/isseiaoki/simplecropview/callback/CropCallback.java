// Stand-in for com.isseiaoki.simplecropview.callback.CropCallback (SimpleCropView).
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

/**
 * Callback for a crop: gets the cropped bitmap, or the error.
 */
public interface CropCallback {

    void onSuccess(Bitmap cropped);

    void onError(Throwable e);
}
