// Stand-in for io.embrace.android.embracesdk.ScheduledWorker (Embrace Android SDK internal): a named scheduled executor.
package io.embrace.android.embracesdk;

import java.io.Closeable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledWorker implements Closeable {

    private final ScheduledExecutorService executor;

    private ScheduledWorker(ScheduledExecutorService executor) {
        this.executor = executor;
    }

    /** One daemon thread with the given name. */
    public static ScheduledWorker ofSingleThread(final String name) {
        return new ScheduledWorker(Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "Embrace " + name);
            thread.setDaemon(true);
            return thread;
        }));
    }

    public ScheduledFuture<?> scheduleAtFixedRate(Runnable task, long initialDelay, long period, TimeUnit unit) {
        return executor.scheduleAtFixedRate(task, initialDelay, period, unit);
    }

    /** Stops the worker; tasks already scheduled do not run again. */
    @Override
    public void close() {
        executor.shutdownNow();
    }
}
