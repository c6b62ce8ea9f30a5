// Stand-in for io.embrace.android.embracesdk.PropertyUtils (Embrace Android SDK internal): tidies the property maps given to the SDK.
package io.embrace.android.embracesdk;

import java.util.AbstractMap;
import java.util.Map;

public final class PropertyUtils {

    private PropertyUtils() {
    }

    /** Whether the entry has a key. */
    public static boolean a(Map.Entry<String, Object> entry) {
        return entry != null && entry.getKey() != null;
    }

    /** The entry itself, or, when its value is null, an entry with the text "null" in its place. */
    public static Map.Entry<String, Object> mapNullValue(Map.Entry<String, Object> entry) {
        if (entry.getValue() == null) {
            return new AbstractMap.SimpleEntry<String, Object>(entry.getKey(), "null");
        }
        return entry;
    }
}
