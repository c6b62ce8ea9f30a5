// Stand-in for io.embrace.android.embracesdk.EventMessage (Embrace Android SDK internal): the payload describing one event.
package io.embrace.android.embracesdk;

public final class EventMessage {

    public final String eventName;

    public EventMessage(String eventName) {
        this.eventName = eventName;
    }
}
