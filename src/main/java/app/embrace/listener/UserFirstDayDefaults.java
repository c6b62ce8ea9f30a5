/*
 * Returns true only when getInstallDate().c() is true and now minus b() is at most 86400000. For
 * example, with b() at 1000, a current time of 86401000 qualifies but 86401001 does not.
 */
package app.embrace.listener;

import io.embrace.android.embracesdk.PreferencesService;

// Default implementation of PreferencesService.isUsersFirstDay.
public final class UserFirstDayDefaults {
  public static boolean isUsersFirstDay(PreferencesService preferencesService) {
    // 86400000 ms is one day
    return preferencesService.getInstallDate().c()
        && System.currentTimeMillis() - (Long) preferencesService.getInstallDate().b() <= 86400000L;
  }
}
