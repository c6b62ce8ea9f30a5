/*
 * Adapts the base view's dismiss listener interface to the argument-free callback, calling it on
 * each dismiss when one was given.
 */
package com.mirodex.melvolin.view;

import android.widget.AutoCompleteTextView;

/**
 * Forwards dismiss events to an optional {@link AutoCompleteTextViewCompat.DismissCallback}.
 */
public final class DismissListenerWrapper implements AutoCompleteTextView.OnDismissListener {
    public final AutoCompleteTextViewCompat.DismissCallback callback;

    @Override
    public final void onDismiss() {
        // A null callback makes every dismiss a no-op rather than a failure.
        if (callback != null) {
            callback.onDismiss();
        }
    }

    public DismissListenerWrapper(AutoCompleteTextViewCompat.DismissCallback callback) {
        this.callback = callback;
    }
}
