// Stand-in for io.embrace.android.embracesdk.SessionMessage (Embrace Android SDK internal): the payload describing one session.
package io.embrace.android.embracesdk;

public final class SessionMessage {

    public final String sessionId;

    public SessionMessage(String sessionId) {
        this.sessionId = sessionId;
    }
}
