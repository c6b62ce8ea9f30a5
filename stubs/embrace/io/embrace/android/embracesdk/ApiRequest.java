// Stand-in for io.embrace.android.embracesdk.ApiRequest (Embrace Android SDK internal): one request to the SDK's back end.
package io.embrace.android.embracesdk;

public final class ApiRequest {

    public final String url;
    public final String httpMethod;

    public ApiRequest(String url, String httpMethod) {
        this.url = url;
        this.httpMethod = httpMethod;
    }
}
