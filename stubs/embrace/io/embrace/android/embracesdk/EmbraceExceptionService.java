// Stand-in for io.embrace.android.embracesdk.EmbraceExceptionService (Embrace Android SDK internal).
package io.embrace.android.embracesdk;

public final class EmbraceExceptionService {

    private EmbraceExceptionService() {
    }

    /** The exception class's full name. */
    public static String a(Class<?> exceptionClass) {
        return exceptionClass.getName();
    }
}
