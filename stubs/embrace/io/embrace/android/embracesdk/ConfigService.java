// Stand-in for io.embrace.android.embracesdk.ConfigService (Embrace Android SDK internal).
package io.embrace.android.embracesdk;

public interface ConfigService {

    Config getConfig();

    void addListener(ConfigListener listener);
}
