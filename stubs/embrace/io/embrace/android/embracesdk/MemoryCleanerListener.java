// Stand-in for io.embrace.android.embracesdk.MemoryCleanerListener (Embrace Android SDK internal).
package io.embrace.android.embracesdk;

public interface MemoryCleanerListener {

    void cleanCollections();
}
