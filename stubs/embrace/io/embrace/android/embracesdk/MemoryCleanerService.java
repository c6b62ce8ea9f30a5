// Stand-in for io.embrace.android.embracesdk.MemoryCleanerService (Embrace Android SDK internal).
package io.embrace.android.embracesdk;

public interface MemoryCleanerService {

    void addListener(MemoryCleanerListener listener);
}
