// Stand-in for io.embrace.android.embracesdk.Embrace (Embrace Android SDK): keeps what it is given in memory.
package io.embrace.android.embracesdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Embrace {

    /** One thing handed to the SDK: a log line, a breadcrumb, an event or a fragment start or end. */
    public static final class Record {
        public final String kind;
        public final String name;
        public final String identifier;
        public final Map<String, Object> properties;
        public final long timeMs;

        Record(String kind, String name, String identifier, Map<String, Object> properties) {
            this.kind = kind;
            this.name = name;
            this.identifier = identifier;
            this.properties = properties == null ? Collections.<String, Object>emptyMap()
                    : Collections.unmodifiableMap(new LinkedHashMap<>(properties));
            this.timeMs = System.currentTimeMillis();
        }

        @Override
        public String toString() {
            return kind + "(" + name + (identifier != null ? ", " + identifier : "") + ", " + properties + ")";
        }
    }

    private static final Embrace INSTANCE = new Embrace();

    private Context context;
    private String userIdentifier;
    private String username;
    private String userEmail;
    private final List<Record> records = new ArrayList<>();
    private final Map<String, Record> openEvents = new HashMap<>();
    private final List<String> openFragments = new ArrayList<>();

    private Embrace() {
    }

    public static Embrace getInstance() {
        return INSTANCE;
    }

    /**
     * Only stores the context here; in the Embrace SDK, start also begins its session and data
     * collection.
     */
    public synchronized void start(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public synchronized boolean isStarted() {
        return context != null;
    }

    public synchronized void setUserIdentifier(String userId) {
        userIdentifier = userId;
    }

    public synchronized void clearUserIdentifier() {
        userIdentifier = null;
    }

    public synchronized void setUsername(String username) {
        this.username = username;
    }

    public synchronized void clearUsername() {
        username = null;
    }

    public synchronized void clearUserEmail() {
        userEmail = null;
    }

    public synchronized String getUserIdentifier() {
        return userIdentifier;
    }

    public synchronized String getUsername() {
        return username;
    }

    public synchronized String getUserEmail() {
        return userEmail;
    }

    public synchronized void logInfo(String message, Map<String, Object> properties) {
        records.add(new Record("info", message, null, properties));
    }

    /**
     * allowScreenshot is ignored and the log line is only kept in memory, whereas the Embrace SDK
     * sends error logs to its service.
     */
    public synchronized void logError(String message, Map<String, Object> properties, boolean allowScreenshot) {
        records.add(new Record("error", message, null, properties));
    }

    public synchronized void logBreadcrumb(String message) {
        records.add(new Record("breadcrumb", message, null, null));
    }

    /**
     * allowScreenshot is ignored as in logError, and nothing is sent anywhere.
     */
    public synchronized void startEvent(String name, String identifier, boolean allowScreenshot, Map<String, Object> properties) {
        Record record = new Record("startEvent", name, identifier, properties);
        records.add(record);
        openEvents.put(eventKey(name, identifier), record);
    }

    public synchronized void endEvent(String name, String identifier, Map<String, Object> properties) {
        // An end without a matching start is still recorded, as the SDK is told of it.
        openEvents.remove(eventKey(name, identifier));
        records.add(new Record("endEvent", name, identifier, properties));
    }

    public synchronized boolean startFragment(String name) {
        records.add(new Record("startFragment", name, null, null));
        openFragments.add(name);
        return true;
    }

    public synchronized boolean endFragment(String name) {
        records.add(new Record("endFragment", name, null, null));
        return openFragments.remove(name);
    }

    /** Everything recorded so far, oldest first. */
    public synchronized List<Record> getRecords() {
        return new ArrayList<>(records);
    }

    /** Names of events started and not yet ended. */
    public synchronized List<String> getOpenEvents() {
        List<String> names = new ArrayList<>();
        for (Record record : openEvents.values()) {
            names.add(record.name);
        }
        return names;
    }

    /** Names of fragments started and not yet ended. */
    public synchronized List<String> getOpenFragments() {
        return new ArrayList<>(openFragments);
    }

    private static String eventKey(String name, String identifier) {
        return identifier == null ? name : name + "#" + identifier;
    }
}
