// Stand-in for io.embrace.android.embracesdk.SignalQualityService (Embrace Android SDK internal).
package io.embrace.android.embracesdk;

import java.io.Closeable;
import java.util.List;

public interface SignalQualityService extends ActivityListener, ConfigListener, Closeable {

    void addListener(ConnectionQualityListener listener);

    void removeListener(ConnectionQualityListener listener);

    List<SignalStrength> getSignalMeasurements(long startTimeMs, long endTimeMs);

    ConnectionQuality getEstimatedConnectionQuality();

    @Override
    void close();
}
