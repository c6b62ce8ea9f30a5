// Stand-in for io.embrace.android.embracesdk.ConnectionQualityInterval (Embrace Android SDK internal): one span of time at one connection quality.
package io.embrace.android.embracesdk;

public final class ConnectionQualityInterval {

    public final long startTime;
    public final long endTime;
    public final ConnectionQuality connectionQuality;
    public final int bandwidth;

    public ConnectionQualityInterval(long startTime, long endTime, ConnectionQuality connectionQuality, int bandwidth) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.connectionQuality = connectionQuality;
        this.bandwidth = bandwidth;
    }
}
