// Stand-in for io.embrace.android.embracesdk.EmbraceBreadcrumbService (Embrace Android SDK internal): the time tests on breadcrumbs.
package io.embrace.android.embracesdk;

public final class EmbraceBreadcrumbService {

    private EmbraceBreadcrumbService() {
    }

    /** Whether the breadcrumb is at or after the lower bound. */
    public static boolean a(long minValidTimestamp, Breadcrumb breadcrumb) {
        return breadcrumb.getTimestamp() >= minValidTimestamp;
    }

    /** Whether the breadcrumb is at or before the upper bound. */
    public static boolean b(long maxValidTimestamp, Breadcrumb breadcrumb) {
        return breadcrumb.getTimestamp() <= maxValidTimestamp;
    }
}
