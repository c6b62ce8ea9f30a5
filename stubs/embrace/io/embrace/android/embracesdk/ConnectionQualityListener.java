// Stand-in for io.embrace.android.embracesdk.ConnectionQualityListener (Embrace Android SDK internal).
package io.embrace.android.embracesdk;

public interface ConnectionQualityListener {

    void onConnectionQualityChange(ConnectionQuality oldQuality, ConnectionQuality newQuality, int bandwidth);
}
