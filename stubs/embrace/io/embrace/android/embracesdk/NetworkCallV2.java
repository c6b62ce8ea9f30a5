// Stand-in for io.embrace.android.embracesdk.NetworkCallV2 (Embrace Android SDK internal): one recorded network call.
package io.embrace.android.embracesdk;

/**
 * An immutable record of one network call: its URL, method, response code, and start and end
 * times.
 */
public final class NetworkCallV2 {

    public final String url;
    public final String httpMethod;
    public final int responseCode;
    public final long startTime;
    public final long endTime;

    public NetworkCallV2(String url, String httpMethod, int responseCode, long startTime, long endTime) {
        this.url = url;
        this.httpMethod = httpMethod;
        this.responseCode = responseCode;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
