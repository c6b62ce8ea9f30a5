// Stand-in for io.embrace.android.embracesdk.EmbraceConfigService (Embrace Android SDK internal): holds the settings and tells listeners when they change.
package io.embrace.android.embracesdk;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Pattern;

public final class EmbraceConfigService implements ConfigService {

    public final Set<ConfigListener> listeners = new CopyOnWriteArraySet<>();

    private volatile Config config;

    public EmbraceConfigService(Config config) {
        this.config = config;
    }

    @Override
    public Config getConfig() {
        return config;
    }

    @Override
    public void addListener(ConfigListener listener) {
        listeners.add(listener);
    }

    /** Replaces the settings and tells every listener of the old and new ones. */
    public void updateConfig(Config update) {
        Config old = config;
        config = update;
        for (ConfigListener listener : listeners) {
            b(old, update, listener);
        }
    }

    /** Whether the pattern is found in the value. */
    public static boolean a(String value, Pattern pattern) {
        return value != null && pattern.matcher(value).find();
    }

    /** Tells one listener of a change; a failing listener does not stop the caller. */
    public static void b(Config oldConfig, Config newConfig, ConfigListener listener) {
        try {
            listener.onConfigChange(oldConfig, newConfig);
        } catch (Exception ex) {
            EmbraceLogger.logDebug("Failed to notify ConfigListener", ex);
        }
    }
}
