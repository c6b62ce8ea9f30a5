// Stand-in for io.embrace.android.embracesdk.SignalStrength (Embrace Android SDK internal): one sample of the cell signal.
package io.embrace.android.embracesdk;

public final class SignalStrength {

    /** 0 (none or unknown) to 4 (great). */
    public final int level;
    public final long timestamp;

    public SignalStrength(int level, long timestamp) {
        this.level = level;
        this.timestamp = timestamp;
    }

    public static SignalStrength of(android.telephony.SignalStrength signalStrength) {
        return new SignalStrength(signalStrength.getLevel(), System.currentTimeMillis());
    }
}
