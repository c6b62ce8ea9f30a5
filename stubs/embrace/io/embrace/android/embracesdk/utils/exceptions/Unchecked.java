// Stand-in for io.embrace.android.embracesdk.utils.exceptions.Unchecked (Embrace Android SDK internal): runs code that may throw checked exceptions.
package io.embrace.android.embracesdk.utils.exceptions;

public final class Unchecked {

    /** A piece of code that may throw any exception. */
    public interface CheckedRunnable {
        void run() throws Exception;
    }

    private Unchecked() {
    }

    /** Runs the code; a checked exception is rethrown wrapped in a RuntimeException. */
    public static void wrap(CheckedRunnable runnable) {
        try {
            runnable.run();
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
