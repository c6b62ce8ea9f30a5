// Stand-in for io.embrace.android.embracesdk.EmbraceAnrService (Embrace Android SDK internal): keeps the ticks of the current window.
package io.embrace.android.embracesdk;

public final class EmbraceAnrService {

    /** Ticks older than this are left out. */
    public volatile long windowStartMs;

    public EmbraceAnrService(long windowStartMs) {
        this.windowStartMs = windowStartMs;
    }

    /** Whether the tick falls inside the current window. */
    public boolean a(AnrTick tick) {
        return tick != null && tick.timestamp >= windowStartMs;
    }
}
