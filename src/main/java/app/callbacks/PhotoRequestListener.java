/*
 * Single-method callback that hands over the PhotoRequest that was requested.
 */
package app.callbacks;

import com.mirodex.melvolin.model.frontend.PhotoRequest;

public interface PhotoRequestListener {
    void onPhotoRequested(PhotoRequest photoRequest);
}
