// Stand-in for io.embrace.android.embracesdk.LocalConfig (Embrace Android SDK internal): the settings packaged with the app.
package io.embrace.android.embracesdk;

import java.util.regex.Pattern;

public final class LocalConfig {

    private LocalConfig() {
    }

    /** Whether the pattern is found in the string. */
    public static boolean a(String str, Pattern pattern) {
        return str != null && pattern.matcher(str).find();
    }
}
