/*
 * Tracks network quality from measured download speed. logBandwidth averages usable samples into a
 * running figure and turns it into a quality band: first after two samples while the quality is
 * still unknown, then after every window of five samples. Each change of band is stored with its
 * wall-clock time in qualityIntervals, and every registered listener is told about it.
 * getQualityIntervals reads that history back as time ranges. The lock guards the sampling
 * counters, the current quality and the history, so readers and writers never see a half-done
 * update.
 */
package io.embrace.android.embracesdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArraySet;

import java9.util.stream.StreamSupport;

public final class EmbraceConnectionClassService implements ConnectionClassService, MemoryCleanerListener {

    /**
     * Minimum number of samples required to change the network quality.
     */
    public static final int MINIMUM_SAMPLES_CONNECTION_CHANGE = 5;

    /**
     * Minimum number of samples required before we set the initial connection quality.
     */
    public static final int MINIMUM_SAMPLES_THRESHOLD = 2;

    /**
     * Minimum content length needed to calculate bandwidth.
     */
    public static final long MINIMUM_CONTENT_LENGTH = 5_000;

    public static final int POOR_BANDWIDTH = 150;
    public static final int MODERATE_BANDWIDTH = 550;
    public static final int GOOD_BANDWIDTH = 2_000;
    public static final int MINIMUM_BANDWIDTH = 10;

    /**
     * Copy-on-write set, so listeners can be added or removed while a notification loop is walking
     * it.
     */
    public final Set<ConnectionQualityListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Guards currentBandwidthSampling, numberOfSamples, connectionQuality updates and
     * qualityIntervals; both logBandwidth and getQualityIntervals take it.
     */
    public final Object lock = new Object();

    public volatile ConnectionQuality connectionQuality = ConnectionQuality.UNKNOWN;


    /**
     * Running mean of the samples in the current window, truncated to an int.
     */
    public volatile int currentBandwidthSampling = 0;

    /**
     * Samples in the current window; reset to 0 after the fifth.
     */
    public volatile int numberOfSamples = 0;

    /**
     * Keyed by the wall-clock millis of each quality change; each entry holds until the next key.
     */
    public final NavigableMap<Long, ConnectionStat> qualityIntervals = new TreeMap<>();

    /**
     * Creates a new instance of the connection class service.
     */
    public EmbraceConnectionClassService(MemoryCleanerService memoryCleanerService) {
        memoryCleanerService.addListener(this);
    }

    @Override
    public void addListener(ConnectionQualityListener listener) {
        // The new listener is told right away, with the current quality as both old and new, so it
        // starts from the present state.
        listeners.add(listener);
        notifyListenerSafely(connectionQuality, connectionQuality, currentBandwidthSampling, listener);
    }

    @Override
    public void removeListener(ConnectionQualityListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void cleanCollections() {
        // Only listeners are cleared; the recorded quality history and sampling state remain.
        listeners.clear();
    }

    @Override
    public List<ConnectionQualityInterval> getQualityIntervals(long startTimeMs, long endTimeMs) {
        List<ConnectionQualityInterval> intervals = new ArrayList<>();
        synchronized (lock) {
            // The entry before the start is the quality already in effect when the window
            // opens; it ends at the next change or at endTimeMs.
            Map.Entry<Long, ConnectionStat> firstEntry = qualityIntervals.floorEntry(startTimeMs);
            if (firstEntry != null && firstEntry.getKey() < startTimeMs) {
                Long ceiling = qualityIntervals.ceilingKey(startTimeMs);
                ConnectionStat stat = firstEntry.getValue();
                ConnectionQualityInterval first = new ConnectionQualityInterval(firstEntry.getKey(),
                        ceiling != null ? ceiling : endTimeMs,
                        stat.connectionQuality, stat.bandwidth);
                intervals.add(first);
            }
            // subMap includes startTimeMs and excludes endTimeMs, so a change exactly at the start
            // is handled here and not by the block above.
            Map<Long, ConnectionStat> subMap = qualityIntervals.subMap(startTimeMs, endTimeMs);

            for (Map.Entry<Long, ConnectionStat> entry : subMap.entrySet()) {
                long key = entry.getKey();
                Long higher = qualityIntervals.higherKey(key);
                ConnectionStat stat = entry.getValue();

                // Each interval ends at the next recorded change, even one past endTimeMs; only
                // the newest change falls back to endTimeMs.
                intervals.add(
                        new ConnectionQualityInterval(entry.getKey(),
                                higher != null ? higher : endTimeMs,
                                stat.connectionQuality, stat.bandwidth)
                );
            }
        }
        return intervals;
    }

    @Override
    public void logBandwidth(long contentLengthB, long timeToDownloadMs) {

        // Small bodies or zero or negative durations give unreliable speeds and are dropped
        // without counting as samples.
        if (contentLengthB < MINIMUM_CONTENT_LENGTH || timeToDownloadMs <= 0) {
            return;
        }

        // Bytes per millisecond times 8 gives kilobits per second, e.g. 5,000 bytes in 50 ms is
        // 100 × 8 = 800.
        double kbsPerMs = (double) contentLengthB * 1.0 / timeToDownloadMs * 8;

        if (kbsPerMs < MINIMUM_BANDWIDTH) {
            return;
        }

        ConnectionQuality oldQuality = null, newQuality = null;
        int bandwidth = 0;
        synchronized (lock) {
            int curSampleBandwidth = currentBandwidthSampling;
            int curSampleCount = numberOfSamples;

            // Incremental mean: a mean of 400 over 1 sample plus a new 800 gives (400 × 1 + 800) /
            // 2 = 600.
            currentBandwidthSampling = (int) ((curSampleBandwidth * curSampleCount + kbsPerMs) / (curSampleCount + 1));
            numberOfSamples++;
            // While the quality is still UNKNOWN, a first classification is made at the second
            // sample; the counters are not reset, so the same window runs on to five.
            boolean unknownCase = connectionQuality == ConnectionQuality.UNKNOWN && numberOfSamples == MINIMUM_SAMPLES_THRESHOLD;
            if (numberOfSamples == MINIMUM_SAMPLES_CONNECTION_CHANGE || unknownCase) {
                oldQuality = connectionQuality;
                bandwidth = currentBandwidthSampling;

                // Bands: under 150 is POOR, under 550 is MODERATE, under 2,000 is GOOD, and
                // anything higher is EXCELLENT; an average of 600 gives GOOD.
                if (currentBandwidthSampling <= 0) {
                    connectionQuality = ConnectionQuality.UNKNOWN;
                } else if (currentBandwidthSampling < POOR_BANDWIDTH) {
                    connectionQuality = ConnectionQuality.POOR;
                } else if (currentBandwidthSampling < MODERATE_BANDWIDTH) {
                    connectionQuality = ConnectionQuality.MODERATE;
                } else if (currentBandwidthSampling < GOOD_BANDWIDTH) {
                    connectionQuality = ConnectionQuality.GOOD;
                } else if (currentBandwidthSampling >= GOOD_BANDWIDTH) {
                    connectionQuality = ConnectionQuality.EXCELLENT;
                }

                // Only the full five-sample window starts a fresh average; the early unknown-case
                // classification keeps accumulating.
                if (numberOfSamples == MINIMUM_SAMPLES_CONNECTION_CHANGE) {
                    currentBandwidthSampling = 0;
                    numberOfSamples = 0;
                }

                newQuality = connectionQuality;
                if (newQuality != oldQuality) {
                    // Only real changes are stored; two changes in the same millisecond share a
                    // key, and the later one replaces the earlier.
                    qualityIntervals.put(System.currentTimeMillis(), new ConnectionStat(connectionQuality, bandwidth));
                    EmbraceLogger.logDebug("Connection quality change to " + connectionQuality);
                    // Listeners are called while the lock is held, so a slow listener delays other
                    // samplers and readers.
                    notifyListeners(oldQuality, newQuality, bandwidth);
                }
            }
        } // end synchronized block
    }

    private void notifyListeners(final ConnectionQuality oldQuality,
                                 final ConnectionQuality newQuality,
                                 final int bandwidth) {
        StreamSupport.stream(listeners)
                .forEach(listener -> notifyListenerSafely(oldQuality, newQuality, bandwidth, listener));
    }

    /**
     * Exceptions from a listener are logged and swallowed, so one failing listener cannot stop the
     * others or the sampling path.
     */
    public static void notifyListenerSafely(final ConnectionQuality oldQuality,
                                            final ConnectionQuality newQuality,
                                            final int bandwidth,
                                            final ConnectionQualityListener listener) {
        try {
            listener.onConnectionQualityChange(oldQuality, newQuality, bandwidth);
        } catch (Exception ex) {
            EmbraceLogger.logDebug("Failed to notify ConnectionQualityListener", ex);
        }
    }

    /**
     * Quality and averaged bandwidth as stored at a change point in qualityIntervals.
     */
    public class ConnectionStat {
        public final ConnectionQuality connectionQuality;
        public final int bandwidth;


        private ConnectionStat(ConnectionQuality connectionQuality, int bandwidth) {
            this.connectionQuality = connectionQuality;
            this.bandwidth = bandwidth;
        }
    }
}
