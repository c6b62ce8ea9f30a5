// Stand-in for io.embrace.android.embracesdk.ConnectionClassService (Embrace Android SDK internal).
package io.embrace.android.embracesdk;

import java.util.List;

/**
 * Declares listener adding and removing, quality-interval lookup over a time range, and bandwidth
 * logging.
 */
public interface ConnectionClassService {

    void addListener(ConnectionQualityListener listener);

    void removeListener(ConnectionQualityListener listener);

    List<ConnectionQualityInterval> getQualityIntervals(long startTimeMs, long endTimeMs);

    void logBandwidth(long contentLengthB, long timeToDownloadMs);
}
