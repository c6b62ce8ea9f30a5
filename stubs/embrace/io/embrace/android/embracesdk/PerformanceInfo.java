// Stand-in for io.embrace.android.embracesdk.PerformanceInfo (Embrace Android SDK internal): performance figures sent with an event.
package io.embrace.android.embracesdk;

import java.util.List;

public class PerformanceInfo {

    public final List<Interval> cpuCriticalIntervals;

    protected PerformanceInfo(Builder builder) {
        cpuCriticalIntervals = builder.cpuCriticalIntervals;
    }

    public static class Builder {
        public List<Interval> cpuCriticalIntervals;

        protected Builder() {
        }

        public Builder withCpuCriticalIntervals(List<Interval> val) {
            cpuCriticalIntervals = val;
            return this;
        }
    }
}
