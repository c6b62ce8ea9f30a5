// Stand-in for io.embrace.android.embracesdk.ActivityListener (Embrace Android SDK internal): hears of foreground, background and activity views.
package io.embrace.android.embracesdk;

import android.app.Activity;

public interface ActivityListener {

    default void onForeground(boolean coldStart, long startTimeMs) {
    }

    default void onBackground() {
    }

    default void onView(Activity activity) {
    }

    default void onViewClose(Activity activity) {
    }

    default void applicationStartupComplete() {
    }
}
