// Stand-in for io.embrace.android.embracesdk.EmbraceMemoryCleanerService (Embrace Android SDK internal): asks every listener to drop what it has collected.
package io.embrace.android.embracesdk;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class EmbraceMemoryCleanerService implements MemoryCleanerService {

    public final Set<MemoryCleanerListener> listeners = new CopyOnWriteArraySet<>();

    @Override
    public void addListener(MemoryCleanerListener listener) {
        listeners.add(listener);
    }

    public void cleanServicesCollections() {
        for (MemoryCleanerListener listener : listeners) {
            a(listener);
        }
    }

    /** Cleans one listener; a failing listener does not stop the others. */
    public static void a(MemoryCleanerListener listener) {
        try {
            listener.cleanCollections();
        } catch (Exception ex) {
            EmbraceLogger.logDebug("Failed to clean collections", ex);
        }
    }
}
