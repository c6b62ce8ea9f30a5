// Stand-in for io.embrace.android.embracesdk.CpuService (Embrace Android SDK internal).
package io.embrace.android.embracesdk;

import java.io.Closeable;
import java.util.List;

public interface CpuService extends Closeable {

    @Override
    void close();

    List<Interval> getCpuCriticalIntervals(long startTimeMs, long endTimeMs);
}
