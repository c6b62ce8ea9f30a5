// Stand-in for io.embrace.android.embracesdk.MetadataUtils (Embrace Android SDK internal).
package io.embrace.android.embracesdk;

public final class MetadataUtils {

    private MetadataUtils() {
    }

    /** Whether the value is present: not null and not only blanks. */
    public static boolean a(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
