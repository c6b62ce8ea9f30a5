// Stand-in for io.embrace.android.embracesdk.ApiClientRetryWorker (Embrace Android SDK internal): queues failed requests with their payloads.
package io.embrace.android.embracesdk;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ApiClientRetryWorker {

    public final List<Map.Entry<ApiRequest, Object>> failedCalls = new ArrayList<>();

    public synchronized void addFailedCall(ApiRequest request, Object payload) {
        failedCalls.add(new AbstractMap.SimpleImmutableEntry<>(request, payload));
    }

    public synchronized List<Map.Entry<ApiRequest, Object>> getFailedCalls() {
        return new ArrayList<>(failedCalls);
    }
}
