// Stand-in for com.google.android.gms.maps.MapsInitializer (Google Maps SDK): the stand-in map needs no set-up, so this only notes that it was asked.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private static volatile boolean initialized;

    private MapsInitializer() {
    }

    public static synchronized void initialize(Context context) {
        if (context == null) {
            throw new NullPointerException("Context is null");
        }
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
