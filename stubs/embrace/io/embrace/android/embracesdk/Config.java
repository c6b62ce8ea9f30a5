// Stand-in for io.embrace.android.embracesdk.Config (Embrace Android SDK internal): the SDK's remote settings.
package io.embrace.android.embracesdk;

public final class Config {

    private final Boolean signalStrengthEnabled;

    public Config(Boolean signalStrengthEnabled) {
        this.signalStrengthEnabled = signalStrengthEnabled;
    }

    /** False when the settings do not say. */
    public Boolean getSignalStrengthEnabled() {
        return signalStrengthEnabled != null ? signalStrengthEnabled : Boolean.FALSE;
    }
}
