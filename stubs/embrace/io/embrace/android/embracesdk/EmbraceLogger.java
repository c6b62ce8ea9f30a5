// Stand-in for io.embrace.android.embracesdk.EmbraceLogger (Embrace Android SDK internal): writes to the Android log.
package io.embrace.android.embracesdk;

import android.util.Log;

public final class EmbraceLogger {

    private static final String TAG = "[Embrace]";

    private EmbraceLogger() {
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }

    public static void logDebug(String message, Throwable throwable) {
        Log.d(TAG, message, throwable);
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }
}
