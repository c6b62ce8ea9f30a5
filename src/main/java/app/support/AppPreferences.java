/*
 * Contract for the app's stored settings and state: the saved user, the last cemetery and memorial
 * searches, the selected map layer, the cemetery list view, the last activity time, and flags for
 * Wi-Fi only, statistics sharing, accurate GPS tagging, upload retention and dashboard location
 * denial. Most getters pair with a setter, the user with saveUser, and clearAll removes stored
 * values.
 */
package app.support;

import com.mirodex.melvolin.model.LastCemeterySearch;
import com.mirodex.melvolin.model.LastMemorialSearch;
import com.mirodex.melvolin.model.User;

public interface AppPreferences {

    int getLastCemeteriesView();

    long getLastActivityUpdate();

    User getUser();

    LastCemeterySearch getLastCemeterySearch();

    LastMemorialSearch getLastMemorialSearch();

    String getSelectedMapLayer();

    boolean isShareStatistics();

    boolean isAccurateGpsTagging();

    boolean isSearchDashLocationDenied();

    boolean isWifiOnly();

    boolean isRetainUploads();

    void setLastCemeteriesView(int selectedView);

    void setLastActivityUpdate(long millis);

    void setShareStatistics(boolean checked);

    void setSelectedMapLayer(String layerName);

    void setLastCemeterySearch(LastCemeterySearch search);

    void setLastMemorialSearch(LastMemorialSearch search);

    void setAccurateGpsTagging(boolean checked);

    void setSearchDashLocationDenied(boolean denied);

    void setWifiOnly(boolean wifiOnly);

    void setRetainUploads(boolean retainUploads);

    void saveUser(User user);

    void clearAll();
}
