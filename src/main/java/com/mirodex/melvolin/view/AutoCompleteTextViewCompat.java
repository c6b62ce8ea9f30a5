/*
 * An autocomplete text view whose setOnDismissListener overload takes an argument-free callback.
 * It wraps that callback in DismissListenerWrapper and registers the wrapper with the base view,
 * so the callback runs each time the base view reports a dismiss.
 */
package com.mirodex.melvolin.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class AutoCompleteTextViewCompat extends AppCompatAutoCompleteTextView {
    private static final String TAG = AutoCompleteTextViewCompat.class.getSimpleName();

    public AutoCompleteTextViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoCompleteTextViewCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A null callback is accepted: the wrapper is still registered and does nothing on dismiss.
     */
    public final void setOnDismissListener(DismissCallback callback) {
        super.setOnDismissListener(new DismissListenerWrapper(callback));
    }

    public interface DismissCallback {
        void onDismiss();
    }
}
