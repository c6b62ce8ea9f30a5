// Stand-in for io.embrace.android.embracesdk.SignalStrengthUtils (Embrace Android SDK internal).
package io.embrace.android.embracesdk;

import android.content.Context;

public final class SignalStrengthUtils {

    public final Context context;

    public SignalStrengthUtils(Context context) {
        this.context = context;
    }

    /** The level of the signal, from 0 (none or unknown) to 4 (great). */
    public int getLevel(android.telephony.SignalStrength signalStrength) {
        return signalStrength.getLevel();
    }
}
