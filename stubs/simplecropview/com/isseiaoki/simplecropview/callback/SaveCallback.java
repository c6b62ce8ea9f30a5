// Stand-in for com.isseiaoki.simplecropview.callback.SaveCallback (SimpleCropView).
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

/**
 * Callback for a save: gets the output Uri, or the error.
 */
public interface SaveCallback {

    void onSuccess(Uri outputUri);

    void onError(Throwable e);
}
