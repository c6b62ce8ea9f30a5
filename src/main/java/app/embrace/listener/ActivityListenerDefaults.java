/*
 * Each static method takes the listener first, followed by that callback's own parameters, and
 * ignores all of them, so calling any of them has no effect and returns nothing.
 */
package app.embrace.listener;

import android.app.Activity;

import io.embrace.android.embracesdk.ActivityListener;

// Default (no-op) implementations of the ActivityListener callbacks.
public final class ActivityListenerDefaults {
  public static void onForeground(ActivityListener listener, boolean coldLaunch, long startTime) {}

  public static void onBackground(ActivityListener listener) {}

  public static void onView(ActivityListener listener, Activity activity) {}

  public static void onViewClose(ActivityListener listener, Activity activity) {}

  public static void applicationStartupComplete(ActivityListener listener) {}
}
