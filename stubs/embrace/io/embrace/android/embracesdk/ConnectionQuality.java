// Stand-in for io.embrace.android.embracesdk.ConnectionQuality (Embrace Android SDK internal).
package io.embrace.android.embracesdk;

public enum ConnectionQuality {
    UNKNOWN,
    POOR,
    MODERATE,
    GOOD,
    EXCELLENT
}
