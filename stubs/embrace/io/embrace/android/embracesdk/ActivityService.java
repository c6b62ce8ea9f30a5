// Stand-in for io.embrace.android.embracesdk.ActivityService (Embrace Android SDK internal).
package io.embrace.android.embracesdk;

public interface ActivityService {

    void addListener(ActivityListener listener);
}
