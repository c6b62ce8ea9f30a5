/*
 * Samples this process's share of total CPU time every 100 ms on its own worker thread. Each
 * sample reads the system-wide tick counters from /proc/stat and the process counters from
 * /proc/<pid>/stat, then divides the growth in process ticks by the growth in system ticks. Only
 * changes in whether the share is above 0.7 are kept, keyed by wall-clock time, and
 * getCpuCriticalIntervals turns the periods above the threshold into intervals. saveResult and the
 * interval query both synchronize on the instance.
 */
package io.embrace.android.embracesdk;

import android.os.Process;

import io.embrace.android.embracesdk.utils.exceptions.Unchecked;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Captures information about CPU usage on the device.
 */
public final class EmbraceCpuService implements CpuService {

    /**
     * A share strictly above 0.7 of elapsed system ticks counts as pegged.
     */
    public static final double HIGH_CPU_USAGE_THRESHOLD = 0.7;

    /**
     * Records whether the CPU was pegged or not.
     */
    public final NavigableMap<Long, Boolean> cpuPegging;

    /**
     * Counts failed samples so that only one in every 51 failures is logged.
     */
    public final AtomicInteger failureCount = new AtomicInteger(0);

    public final ScheduledWorker cpuWorker = ScheduledWorker.ofSingleThread("CPU Service");

    /**
     * Time when measurement was last taken. To calculate CPU use as percentage
     */
    public volatile Long lastUptime;

    /**
     * Process tick total from the previous sample; null until the first successful read.
     */
    public volatile Long lastCpuTime;

    /*
    The reader for /proc/stat - for the whole system's uptime
     */
    public RandomAccessFile procFile;

    /*
    The reader for /proc/PID/stat - for the specific process's uptime
     */
    public RandomAccessFile pidProcFile;

    /**
     * Creates an instance of the Embrace CPU service.
     */
    public EmbraceCpuService() {
        // Sampling begins at once with no delay; samples that run before the stat files are open
        // throw and are counted as failures.
        cpuWorker.scheduleAtFixedRate(EmbraceCpuService.this::cpuSample, 0, 100, TimeUnit.MILLISECONDS);
        cpuPegging = new TreeMap<>();
        try {
            procFile = new RandomAccessFile("/proc/stat", "r");
            pidProcFile = new RandomAccessFile("/proc/" + Process.myPid() + "/stat", "r");
        } catch (FileNotFoundException fnfe) {
            EmbraceLogger.logInfo("CPU monitoring is currently not supported on this device.");
            // close() stops the worker, so no sampling continues without readable stat files.
            close();
        } catch (Exception ex) {
            EmbraceLogger.logDebug("EmbraceCpuService failed to start. CPU monitoring unavailable.", ex);
            close();
        }
    }

    /**
     * The first successful call only primes lastUptime and lastCpuTime; usage is saved from the
     * second call on. For example, if system ticks grew by 400 and process ticks by 100, the share
     * is 0.25.
     */
    private void cpuSample() {
        try {
            long newTime = getTotalUpTime();
            long newCpuTime = getTotalProcessCpuTime();
            if (lastUptime != null && lastCpuTime != null) {
                long upTime = newTime - lastUptime;
                long processCpuTime = newCpuTime - lastCpuTime;
                if (upTime > 0) {
                    double cpuUsage = processCpuTime / (double) upTime;
                    // Readings above 1.0 are capped to 1.0.
                    saveResult(Math.min(1, cpuUsage));
                }
            }
            lastUptime = newTime;
            lastCpuTime = newCpuTime;
        } catch (Exception ex) {
            // After the 51st consecutive failure one log line is written and the count restarts at
            // 0.
            if (failureCount.incrementAndGet() > 50) {
                EmbraceLogger.logDebug("Failed to sample CPU usage", ex);
                failureCount.set(0);
            }
        }
    }

    private long getTotalProcessCpuTime() {
        if (pidProcFile == null) {
            throw new IllegalStateException("PID proc file reader not initialized");
        }
        long utime;
        long stime;
        long cutime;
        long cstime;
        try {
            // Rewinding to the start is needed on each call because the same open reader is reused
            // for every sample.
            pidProcFile.seek(0);
            String line = pidProcFile.readLine();
            // Tokens 13 to 16 are the user, system, waited-for-children user and children system
            // tick counts of the process's stat line.
            String[] tokens = line.split("[ ]+", 18);
            utime = Long.parseLong(tokens[13]);
            stime = Long.parseLong(tokens[14]);
            cutime = Long.parseLong(tokens[15]);
            cstime = Long.parseLong(tokens[16]);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return utime + stime + cutime + cstime;
    }

    private long getTotalUpTime() {
        if (procFile == null) {
            throw new IllegalStateException("proc file reader not initialized");
        }
        long user, nice, system, idle, iowait, irq, softirq;
        try {
            procFile.seek(0);
            String line = procFile.readLine();
            // Token 0 is the "cpu" label of the aggregate line; tokens 1 to 7 are the user, nice,
            // system, idle, iowait, irq and softirq counters that are summed.
            String[] tokens = line.split("[ ]+", 9);
            user = Long.parseLong(tokens[1]);
            nice = Long.parseLong(tokens[2]);
            system = Long.parseLong(tokens[3]);
            idle = Long.parseLong(tokens[4]);
            iowait = Long.parseLong(tokens[5]);
            irq = Long.parseLong(tokens[6]);
            softirq = Long.parseLong(tokens[7]);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return user + nice + system + idle + iowait + irq + softirq;
    }

    private synchronized void saveResult(double value) {
        boolean pegged = (value > HIGH_CPU_USAGE_THRESHOLD);
        // Only transitions are stored: readings 0.8, 0.9, 0.5 add a true entry, nothing, then a
        // false entry.
        if (cpuPegging.isEmpty() || cpuPegging.lastEntry().getValue() != pegged) {
            cpuPegging.put(System.currentTimeMillis(), pegged);
        }
    }

    @Override
    public void close() {
        cpuWorker.close();

        if (procFile != null) {
            Unchecked.wrap(() -> procFile.close());
        }

        if (pidProcFile != null) {
            Unchecked.wrap(() -> pidProcFile.close());
        }
    }

    @Override
    public List<Interval> getCpuCriticalIntervals(final long startTimeMs, final long endTimeMs) {
        List<Interval> criticalIntervals = new ArrayList<>();
        synchronized (this) {
            // Start is inclusive and end exclusive; a pegged state that began before startTimeMs
            // is not reported.
            Map<Long, Boolean> subMap = cpuPegging.subMap(startTimeMs, endTimeMs);

            for (Map.Entry<Long, Boolean> entry : subMap.entrySet()) {
                if (entry.getValue()) {
                    long key = entry.getKey();
                    Long higher = cpuPegging.higherKey(key);

                    // The period ends at the next transition, which is always a return to
                    // unpegged; if none is recorded yet, the interval has zero length at its start
                    // key.
                    long endCriticalPeriod = higher != null ? higher : key;
                    criticalIntervals.add(new Interval(key, endCriticalPeriod));
                }
            }
        }
        return criticalIntervals;
    }
}
