// Stand-in for io.embrace.android.embracesdk.AnrTick (Embrace Android SDK internal): one sample of the main thread taken while it was blocked.
package io.embrace.android.embracesdk;

public final class AnrTick {

    public final long timestamp;

    public AnrTick(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
