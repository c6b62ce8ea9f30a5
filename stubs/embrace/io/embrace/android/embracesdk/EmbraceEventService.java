// Stand-in for io.embrace.android.embracesdk.EmbraceEventService (Embrace Android SDK internal): the description of a started event.
package io.embrace.android.embracesdk;

public final class EmbraceEventService {

    private EmbraceEventService() {
    }

    /** A started event: its name, identifier and start time. */
    public static final class EventDescription {
        public final String name;
        public final String identifier;
        public final long startTime;

        public EventDescription(String name, String identifier, long startTime) {
            this.name = name;
            this.identifier = identifier;
            this.startTime = startTime;
        }

        public String getName() {
            return name;
        }
    }

    /** The event's name. */
    public static String a(EventDescription eventDescription) {
        return eventDescription.getName();
    }
}
