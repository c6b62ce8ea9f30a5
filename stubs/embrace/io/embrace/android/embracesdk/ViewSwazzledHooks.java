// Stand-in for io.embrace.android.embracesdk.ViewSwazzledHooks (Embrace Android SDK): the click hooks do nothing.
package io.embrace.android.embracesdk;

import android.view.View;

public final class ViewSwazzledHooks {

    private ViewSwazzledHooks() {
    }

    public static final class OnClickListener {

        private OnClickListener() {
        }

        /** Called first thing in each onClick; the stand-in records no taps. */
        public static void _preOnClick(View.OnClickListener listener, View view) {
        }
    }
}
