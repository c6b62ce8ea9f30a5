// Stand-in for io.embrace.android.embracesdk.Breadcrumb (Embrace Android SDK internal): one logged breadcrumb with its time.
package io.embrace.android.embracesdk;

public final class Breadcrumb {

    public final String message;
    public final long timestamp;

    public Breadcrumb(String message, long timestamp) {
        this.message = message;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
