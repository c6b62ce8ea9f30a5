/*
 * Click listener whose only work is the Embrace view hook call, so a click has no other effect;
 * callers can share the single INSTANCE.
 */
package app.ui.listeners;

import android.view.View;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

/**
 * This click listener does absolutely nothing.
 */
public final class EmptyClickListener implements View.OnClickListener {

    /** Shared instance. */
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public void onClick(View v) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, v);
    }
}
