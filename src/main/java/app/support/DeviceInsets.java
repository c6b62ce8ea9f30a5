/*
 * Static lookup of fixed screen insets for specific device models, keyed by manufacturer and model
 * joined with a vertical bar, filled once when the class loads.
 */
package app.support;

import android.graphics.Rect;

import java.util.HashMap;

public final class DeviceInsets {

    public static final DeviceInsets instance = new DeviceInsets();
    // Screen insets keyed by "manufacturer|model".
    public static final HashMap<String, Rect> insetsByDevice = new HashMap<>();

    static {

        // Each value is Rect(left, top, right, bottom); the map returns null for any key not
        // listed here.
        insetsByDevice.put("Amazon|Kindle Fire", new Rect(0, 0, 0, 87));
        insetsByDevice.put("Amazon|KFOT", new Rect(0, 0, 0, 87));
        insetsByDevice.put("Amazon|KFTT", new Rect(0, 0, 78, 35));
        insetsByDevice.put("Amazon|KFSOWI", new Rect(0, 0, 0, 0));
        insetsByDevice.put("Amazon|KFJWI", new Rect(0, 0, 90, 40));
        insetsByDevice.put("Amazon|KFJWA", new Rect(0, 0, 90, 40));
        insetsByDevice.put("Amazon|KFAPWI", new Rect(0, 0, 0, 0));
        insetsByDevice.put("Amazon|KFAPWA", new Rect(0, 0, 0, 0));
        insetsByDevice.put("Amazon|KFTHWA", new Rect(0, 0, 90, -400));
        insetsByDevice.put("Amazon|KFTHWI", new Rect(0, 0, 90, -400));
    }

}
