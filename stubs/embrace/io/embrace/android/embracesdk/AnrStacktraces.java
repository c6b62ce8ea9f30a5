// Stand-in for io.embrace.android.embracesdk.AnrStacktraces (Embrace Android SDK internal): the ticks collected for one interval.
package io.embrace.android.embracesdk;

import java.util.ArrayList;
import java.util.List;

public final class AnrStacktraces {

    public final List<AnrTick> ticks = new ArrayList<>();

    public synchronized void add(AnrTick tick) {
        ticks.add(tick);
    }

    public synchronized List<AnrTick> getTicks() {
        return new ArrayList<>(ticks);
    }
}
