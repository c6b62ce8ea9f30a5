/*
 * Click listener that runs only the Embrace view hook and otherwise does nothing; it is shared
 * through the single INSTANCE field.
 */
package app.ui.listeners;

import android.view.View;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

/**
 * Click Listener that does nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {

    /** Shared instance. */
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public void onClick(View v) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, v);
    }
}
