/*
 * Reports a connection quality that mixes bandwidth-based readings with a fallback estimate from
 * cell signal strength, and re-broadcasts it to its own listeners. Signal strength samples arrive
 * as PhoneStateListener callbacks, which are registered only while the app is in the foreground
 * and the config enables them. A measured quality from the connection class service takes over,
 * while UNKNOWN readings are replaced by the signal estimate. estimatedQuality records which
 * source lastQuality came from, and so decides whether later signal callbacks may change it.
 * Sampled strengths are also stored by time for range queries.
 */
package io.embrace.android.embracesdk;

import android.content.Context;
import android.telephony.CellSignalStrength;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArraySet;

import java9.util.stream.StreamSupport;

import java.util.Objects;

public final class EmbraceSignalQualityService extends PhoneStateListener
        implements SignalQualityService, ConnectionQualityListener, MemoryCleanerListener {

    /**
     * Minimum time between recorded signal strength samples
     */
    public static final long MIN_TIME_BETWEEN_SAMPLES = 10000L;

    /**
     * Provides the config, including whether signal strength collection is enabled
     */
    public final ConfigService configService;

    /**
     * Copy-on-write, so notification loops can run while listeners change.
     */
    public final Set<ConnectionQualityListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Utility used to get the signal level
     */
    public final SignalStrengthUtils signalStrengthUtils;

    /**
     * Signal level
     */
    public volatile int signalLevel = CellSignalStrength.SIGNAL_STRENGTH_NONE_OR_UNKNOWN;

    /**
     * Estimated Signal quality value. Was it estimated by signal strength?
     */
    public volatile ConnectionQuality lastQuality = ConnectionQuality.UNKNOWN;
    /**
     * True while lastQuality comes from signal level rather than from measured bandwidth; only
     * then do signal callbacks change it.
     */
    public volatile boolean estimatedQuality = true;
    /**
     * Bandwidth last reported by the connection class service, replayed to new listeners.
     */
    public volatile int lastBandwidth = 0;

    /**
     * Android service for getting network status
     */
    @SuppressWarnings("squid:S1450")
    public final TelephonyManager telephonyManager;

    /**
     * Prevents double registration and makes deregistration a no-op when not listening.
     */
    public volatile boolean signalStrengthListening = false;

    /**
     * Signal strength values.
     */
    public final NavigableMap<Long, SignalStrength> signalStrength = new ConcurrentSkipListMap<>();

    /**
     * Listening does not start here; it starts on onForeground or on a config change that enables
     * it.
     */
    public EmbraceSignalQualityService(Context context,
                                       ConfigService configService,
                                       ActivityService activityService,
                                       ConnectionClassService connectionClassService,
                                       MemoryCleanerService memoryCleanerService) {
        Objects.requireNonNull(context, "context must not be null");
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        Objects.requireNonNull(configService, "configService must not be null");
        this.configService = configService;
        Objects.requireNonNull(connectionClassService, "connectionClassService must not be null");
        this.signalStrengthUtils = new SignalStrengthUtils(context);

        this.configService.addListener(this);
        activityService.addListener(this);
        // With the connection class service above, this calls onConnectionQualityChange at once
        // with its current quality.
        connectionClassService.addListener(this);
        memoryCleanerService.addListener(this);
    }

    @Override
    public void addListener(ConnectionQualityListener listener) {
        listeners.add(listener);
        // New listeners immediately get the last known quality and bandwidth as both old and new.
        notifyListenerSafely(lastQuality, lastQuality, lastBandwidth, listener);
    }

    @Override
    public void removeListener(ConnectionQualityListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void cleanCollections() {
        // Only stored strength samples are cleared; listeners and the last quality remain.
        signalStrength.clear();
    }

    @Override
    public List<SignalStrength> getSignalMeasurements(long startTimeMs, long endTimeMs) {
        // Start inclusive, end exclusive; the values are copied into a new list for the caller.
        Map<Long, SignalStrength> strengths = signalStrength.subMap(startTimeMs, endTimeMs);
        return new ArrayList<>(strengths.values());
    }

    @Override
    public void close() {
        EmbraceLogger.logDebug("Stopping EmbraceSignalQualityService");

        deregisterPhoneStateListener();
    }

    private void deregisterPhoneStateListener() {
        if (telephonyManager != null && signalStrengthListening) {
            try {
                telephonyManager.listen(this, LISTEN_NONE);
                // The flag is cleared only after listen succeeds; on failure it stays true, so a
                // later call tries again.
                signalStrengthListening = false;
            } catch (Exception ex) {
                EmbraceLogger.logDebug("Failed to deregister signal strength listener", ex);
            }
        }
    }

    private void notifyListeners(final ConnectionQuality oldQuality,
                                 final ConnectionQuality newQuality,
                                 final int bandwidth) {
        StreamSupport.stream(listeners)
                .forEach(listener -> notifyListenerSafely(oldQuality, newQuality, bandwidth, listener));
    }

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
     * Enabled only if the config says so
     */
    private void registerPhoneStateListener() {
        // The flag is set only after listen succeeds, so a failed attempt is retried on the next
        // foreground or config change.
        if (telephonyManager != null && configService.getConfig().getSignalStrengthEnabled() && !signalStrengthListening) {
            try {
                telephonyManager.listen(this, LISTEN_SIGNAL_STRENGTHS);
                signalStrengthListening = true;
            } catch (Exception ex) {
                EmbraceLogger.logDebug("Failed to register signal strength listener", ex);
            }
        }
    }

    @Override
    public void onBackground() {
        EmbraceLogger.logDebug("Pausing signal strength collection as app going to background");
        deregisterPhoneStateListener();
    }

    @Override
    public void onForeground(boolean coldStart, long startTimeMs) {
        EmbraceLogger.logDebug("Resuming signal strength collection as app in foreground");
        registerPhoneStateListener();
    }

    @Override
    public void onConfigChange(Config oldConfig, Config newConfig) {
        // Acts only when the enabled setting actually flips; an unchanged setting leaves the
        // registration alone.
        if (!oldConfig.getSignalStrengthEnabled().equals(newConfig.getSignalStrengthEnabled())) {
            if (newConfig.getSignalStrengthEnabled()) {
                registerPhoneStateListener();

                EmbraceLogger.logDebug("Starting signal strength listener as config was changed");
            } else {
                deregisterPhoneStateListener();
                EmbraceLogger.logDebug("Stopping signal strength listener as config was changed");
            }
        }
    }

    /**
     * Callback from Phone.
     *
     * @see PhoneStateListener#onSignalStrengthsChanged
     */
    @Override
    public void onSignalStrengthsChanged(android.telephony.SignalStrength signalStrength) {
        long time = System.currentTimeMillis();
        // At most one stored sample per 10 seconds: with a sample at 0 ms, a callback at 4,000 ms
        // is not stored but one at 10,000 ms is.
        if (this.signalStrength.isEmpty() || time - this.signalStrength.lastKey() >= MIN_TIME_BETWEEN_SAMPLES) {
            SignalStrength ss = SignalStrength.of(signalStrength);
            this.signalStrength.put(time, ss);
        }

        // The level is refreshed on every callback, including those not stored as samples.
        signalLevel = signalStrengthUtils.getLevel(signalStrength);

        // Update the connection quality if it is currently estimated from signal strength
        if (estimatedQuality && signalLevel != CellSignalStrength.SIGNAL_STRENGTH_NONE_OR_UNKNOWN) {
            ConnectionQuality newConnectionQuality = this.getEstimatedConnectionQuality();
            if (!newConnectionQuality.equals(lastQuality)) {
                // Estimated qualities carry bandwidth 0; listeners are notified before lastQuality
                // is updated, so the old value is still the previous quality.
                notifyListeners(lastQuality, newConnectionQuality, 0);
                lastQuality = newConnectionQuality;
            }
        }
    }

    @Override
    public ConnectionQuality getEstimatedConnectionQuality() {
        ConnectionQuality quality;
        switch (signalLevel) {
            case CellSignalStrength.SIGNAL_STRENGTH_GOOD:
                quality = ConnectionQuality.GOOD;
                break;
            case CellSignalStrength.SIGNAL_STRENGTH_GREAT:
                quality = ConnectionQuality.EXCELLENT;
                break;
            case CellSignalStrength.SIGNAL_STRENGTH_MODERATE:
                quality = ConnectionQuality.MODERATE;
                break;
            case CellSignalStrength.SIGNAL_STRENGTH_POOR:
                quality = ConnectionQuality.POOR;
                break;
            default:
                quality = ConnectionQuality.UNKNOWN;
        }
        return quality;
    }

    @Override
    public void onConnectionQualityChange(ConnectionQuality oldQuality, ConnectionQuality newQuality, int bandwidth) {

        if (newQuality.equals(ConnectionQuality.UNKNOWN)) {
            // Do not emit UNKNOWN; fall back to the quality estimated from signal strength.
            ConnectionQuality quality = getEstimatedConnectionQuality();

            // If the signal estimate is also UNKNOWN, nothing is emitted and lastQuality and
            // estimatedQuality stay unchanged.
            if (!ConnectionQuality.UNKNOWN.equals(quality)) {
                notifyListeners(oldQuality, quality, bandwidth);
                lastQuality = quality;
                estimatedQuality = true;
            }
        } else {
            // A measured quality takes over, so signal callbacks stop changing lastQuality until
            // the connection class service reports UNKNOWN again.
            estimatedQuality = false;
            notifyListeners(oldQuality, newQuality, bandwidth);
            lastQuality = newQuality;
        }
        // Stored even when nothing was emitted, so new listeners get the latest reported
        // bandwidth.
        lastBandwidth = bandwidth;
    }
}
