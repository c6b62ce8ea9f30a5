// Stand-in for io.embrace.android.embracesdk.PreferencesService (Embrace Android SDK internal).
package io.embrace.android.embracesdk;

import io.embrace.android.embracesdk.utils.optional.Optional;

public interface PreferencesService {

    /** Milliseconds since the epoch of the app's first start, if known. */
    Optional<Long> getInstallDate();
}
