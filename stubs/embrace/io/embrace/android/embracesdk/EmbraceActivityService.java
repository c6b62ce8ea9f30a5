// Stand-in for io.embrace.android.embracesdk.EmbraceActivityService (Embrace Android SDK internal): keeps activity listeners and tells each one of a change.
package io.embrace.android.embracesdk;

import android.app.Activity;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class EmbraceActivityService implements ActivityService {

    public final Set<ActivityListener> listeners = new CopyOnWriteArraySet<>();

    /** True until the app first goes to the background. */
    public volatile boolean coldStart = true;

    public volatile long startTimeMs = System.currentTimeMillis();

    @Override
    public void addListener(ActivityListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ActivityListener listener) {
        listeners.remove(listener);
    }

    /** Tells one listener that this activity is being viewed. */
    public static void u(Activity activity, ActivityListener listener) {
        listener.onView(activity);
    }

    /** Tells one listener that this activity's view has closed. */
    public static void t(Activity activity, ActivityListener listener) {
        listener.onViewClose(activity);
    }

    /** Tells one listener that the app went to the background. */
    public static void r(ActivityListener listener) {
        listener.onBackground();
    }

    /** Tells one listener that the app's start-up is complete. */
    public static void z(ActivityListener listener) {
        listener.applicationStartupComplete();
    }

    /** Tells one listener that the app came to the foreground, with this service's start state. */
    public void C(ActivityListener listener) {
        listener.onForeground(coldStart, startTimeMs);
    }
}
