/*
 * Declares the app's analytics operations (events, fragments, logs and user identity) as one
 * contract. EmbraceAnalytics implements each operation by forwarding it to the Embrace SDK.
 */
package app.analytics;

import java.util.Map;

public interface AnalyticsService {
    void endEvent(String str, String str2, Map<String, ? extends Object> map);

    void endFragment(String str);

    void logBreadcrumb(String str, Map<String, ? extends Object> map);

    void logError(String str, Map<String, ? extends Object> map, boolean z);

    void logException(Throwable th);

    void logInfo(String str, Map<String, ? extends Object> map);

    void setUser(String str, String str2, String str3);

    void startEvent(String str, String str2, boolean z, Map<String, ? extends Object> map);

    void startFragment(String str);

    void clearUser();
}
