// Stand-in for com.google.android.gms.location.LocationRequest (Google Play services location): how often and how precisely locations are wanted.
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 60 * 60 * 1000L;
    private long fastestInterval = -1;
    /**
     * Play services instead starts a new request at balanced power accuracy.
     */
    private int priority = PRIORITY_HIGH_ACCURACY;

    public LocationRequest() {
    }

    public LocationRequest setInterval(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    /** The interval itself unless a faster one was set. */
    public long getFastestInterval() {
        // Play services instead uses a sixth of the interval when no fastest interval was set.
        return fastestInterval >= 0 ? Math.min(fastestInterval, interval) : interval;
    }

    public int getPriority() {
        return priority;
    }
}
