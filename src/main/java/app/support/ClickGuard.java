/*
 * Debounces taps across the whole app. Both listener classes share the static lastClickTime, so an
 * accepted click on one view can suppress a click on any other view within 250 ms. Subclasses
 * implement onSafeClick or onSafeItemClick instead of the platform callbacks, which run the timing
 * check first and forward only accepted clicks. The first click is always accepted and starts the
 * clock. Timing uses System.nanoTime, which does not jump when the wall clock is changed.
 */
package app.support;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import io.embrace.android.embracesdk.ViewSwazzledHooks;
import kotlin.jvm.internal.Intrinsics;

public final class ClickGuard {

    /**
     * Nanotime of the last accepted click, shared by both listener classes; 0 means no click has
     * been accepted yet.
     */
    public static long lastClickTime;

    public static final ClickGuard INSTANCE = new ClickGuard();

    private ClickGuard() { }

    /** Limits rapid fire clicking on ui elements. */
    public abstract static class SingleClickListener implements View.OnClickListener {
        public abstract void onSafeClick(View v);

        public final void dispatchClick(View v) {
            // A null view fails the Kotlin non-null check, which throws NullPointerException
            // before the throw null line is reached.
            if (v == null) {
                Intrinsics.checkNotNullParameter(v, "v");
                throw null;
            }
            // A click within 250 ms of the last accepted click is dropped.
            float thresholdMs = 250.0F;
            boolean valid = true;
            long now = System.nanoTime();
            long last = ClickGuard.lastClickTime;
            if (last == 0L) {
                ClickGuard.lastClickTime = now;
            } else {
                // Converts nanoseconds to milliseconds: a gap of 300,000,000 ns is 300.0 ms, over
                // the threshold, so the click passes; a gap of 100,000,000 ns is 100.0 ms and is
                // dropped.
                float elapsedMs = (now - last) / 1E06F;
                // A gap of exactly 250 ms is dropped, and a negative gap is accepted and resets
                // the clock.
                if (!(elapsedMs > thresholdMs) && !(elapsedMs < 0)) {
                    Log.e("ValidClickChecker", "prevented click!");
                    valid = false;
                } else {
                    ClickGuard.lastClickTime = now;
                }
            }
            if (valid) {
                onSafeClick(v);
            }
        }

        @Override
        public void onClick(View view) {
            // The Embrace SDK hook runs on every click before the debounce decides whether to
            // forward it.
            ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
            dispatchClick(view);
        }
    }

    /** Limits rapid fire clicking on ui elements. */
    public abstract static class SingleItemClickListener implements AdapterView.OnItemClickListener {
        public abstract void onSafeItemClick(AdapterView<?> parent, View view, int position, long id);

        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            // Kotlin non-null checks on both arguments; either null throws NullPointerException.
            if (parent == null) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                throw null;
            } else if (view == null) {
                Intrinsics.checkNotNullParameter(view, "view");
                throw null;
            }
            // An item click within 250 ms of the last accepted click is dropped.
            float thresholdMs = 250.0F;
            boolean valid = true;
            long now = System.nanoTime();
            long last = ClickGuard.lastClickTime;
            if (last == 0L) {
                ClickGuard.lastClickTime = now;
            } else {
                float elapsedMs = (now - last) / 1E06F;
                // Same rule as dispatchClick, applied to the same shared timestamp.
                if (!(elapsedMs > thresholdMs) && !(elapsedMs < 0)) {
                    Log.e("ValidClickChecker", "prevented click!");
                    valid = false;
                } else {
                    ClickGuard.lastClickTime = now;
                }
            }
            if (valid) {
                onSafeItemClick(parent, view, position, id);
            }
        }
    }

}
