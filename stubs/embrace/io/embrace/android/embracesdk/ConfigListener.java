// Stand-in for io.embrace.android.embracesdk.ConfigListener (Embrace Android SDK internal).
package io.embrace.android.embracesdk;

public interface ConfigListener {

    void onConfigChange(Config oldConfig, Config newConfig);
}
