// Stand-in for io.embrace.android.embracesdk.Interval (Embrace Android SDK internal): a span of time in milliseconds.
package io.embrace.android.embracesdk;

public final class Interval {

    public final long startTime;
    public final long endTime;

    public Interval(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
