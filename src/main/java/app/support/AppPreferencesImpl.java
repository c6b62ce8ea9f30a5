/*
 * Implements AppPreferences on one private SharedPreferences file named after the package with a
 * _preferences suffix. Flags, the view index, the layer name and the activity timestamp are stored
 * as primitives. The user and the two search objects are stored as Gson JSON strings and parsed
 * back on read. Setters write with apply, which updates memory at once and writes to disk in the
 * background, while clearAll uses commit and blocks until written. Getters supply a default when a
 * key is missing.
 */
package app.support;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.mirodex.melvolin.model.LastCemeterySearch;
import com.mirodex.melvolin.model.LastMemorialSearch;
import com.mirodex.melvolin.model.User;

import com.google.gson.Gson;
import com.google.gson.internal.Primitives;

public final class AppPreferencesImpl implements AppPreferences {

    /**
     * These key strings are the stored file format: renaming one makes values already saved under
     * the old key unreadable.
     */
    private final static String userKey = "user";
    private final static String lastCemeterySearchKey = "lastCemeterySearch";
    private final static String lastCemeteryViewKey = "lastCemeteriesView";
    private final static String lastMemorialSearchKey = "lastMemorialSearch";
    private final static String wifiOnlyKey = "Wifi_Only";
    private final static String shareStatisticsKey = "Share_Statistics";
    private final static String accurateGpsKey = "Accurate_Upload_Gps_Tagging";
    private final static String searchDashboardLocationKey = "Search_Dash_Location_Denied";
    private final static String lastActivityKey = "Last_Activity_Update";
    private final static String selectedLayerKey = "Selected_Map_Layer";
    private static final String retainUploadsKey = "Retain_Uploads";

    /**
     * One Gson instance both writes and reads the JSON entries.
     */
    public final Gson gson;

    public final android.content.SharedPreferences preferences;

    public AppPreferencesImpl(Application application, Gson gson)
    {
        this.gson = gson;
        // Package name plus _preferences is the file name
        // PreferenceManager.getDefaultSharedPreferences uses, so the values are shared with code
        // that reads the default preferences.
        String preferenceFile = application.getPackageName() + "_preferences";
        this.preferences = application.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE);
    }

    public void saveUser(User user){
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        // A null user is written by Gson as the string "null", which getUser parses back to null.
        preferencesEditor.putString(userKey,gson.toJson(user));
        preferencesEditor.apply();
    }

    public User getUser(){
        String json = preferences.getString(userKey, null);
        // Returns null when no user was ever saved; Primitives.wrap leaves a non-primitive class
        // unchanged, so this is a plain cast to User.
        return (json == null) ? null : Primitives.wrap(User.class).cast(gson.fromJson(json, User.class));
    }

    @Override
    public void setWifiOnly(boolean wifiOnly) {
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putBoolean(wifiOnlyKey, wifiOnly);
        preferencesEditor.apply();
    }

    @Override
    public void setAccurateGpsTagging(boolean accurateGpsTagging) {
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putBoolean(accurateGpsKey, accurateGpsTagging);
        preferencesEditor.apply();
    }

    @Override
    public boolean isSearchDashLocationDenied() {
        // Reads false until setSearchDashLocationDenied stores a value.
        return preferences.getBoolean(searchDashboardLocationKey, false);
    }

    @Override
    public boolean isRetainUploads() {
        // Reads true until the flag is explicitly set to false.
        return preferences.getBoolean(retainUploadsKey, true);
    }

    @Override
    public void setRetainUploads(boolean retainUploads) {
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putBoolean(retainUploadsKey, retainUploads);
        preferencesEditor.apply();
    }

    @Override
    public boolean isShareStatistics() {
        // Reads true until the flag is explicitly set to false.
        return preferences.getBoolean(shareStatisticsKey, true);
    }

    @Override
    public boolean isWifiOnly() {
        // Reads false until setWifiOnly stores a value.
        return preferences.getBoolean(wifiOnlyKey, false);
    }

    @Override
    public void setLastMemorialSearch(LastMemorialSearch lastMemorialSearch){
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putString(lastMemorialSearchKey,gson.toJson(lastMemorialSearch));
        preferencesEditor.apply();
    }

    /**
     * Removes the keys this class writes along with "contributor", "lastCemeteryMapCameraPosition"
     * and "PinsVCId", which no other method here reads or writes.
     */
    public void clearAll() {
        SharedPreferences.Editor preferencesEditor = preferences.edit();

        preferencesEditor.remove(userKey);
        preferencesEditor.remove("contributor");
        preferencesEditor.remove(lastCemeterySearchKey);
        preferencesEditor.remove("lastCemeteryMapCameraPosition");
        preferencesEditor.remove(lastMemorialSearchKey);
        preferencesEditor.remove(wifiOnlyKey);
        preferencesEditor.remove(retainUploadsKey);
        preferencesEditor.remove("PinsVCId");
        preferencesEditor.remove(shareStatisticsKey);
        preferencesEditor.remove(accurateGpsKey);
        preferencesEditor.remove(lastActivityKey);
        preferencesEditor.remove(searchDashboardLocationKey);
        preferencesEditor.remove(selectedLayerKey);

        // commit writes synchronously, so the removals are on disk before clearAll returns, unlike
        // the apply used by the setters.
        preferencesEditor.commit();
    }

    public long getLastActivityUpdate() {
        // Returns 0 when no activity time has been stored.
        return preferences.getLong(lastActivityKey, 0);
    }

    @Override
    public void setSelectedMapLayer(String layerName) {
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putString(selectedLayerKey, layerName);
        preferencesEditor.apply();
    }

    @Override
    public LastCemeterySearch getLastCemeterySearch(){
        // Returns null when the key was never set; otherwise the stored JSON is parsed, and a
        // search saved as null parses back to null.
        return preferences.contains(lastCemeterySearchKey)
                ? gson.fromJson(preferences.getString(lastCemeterySearchKey, ""), LastCemeterySearch.class)
                : null;
    }

    public void setLastActivityUpdate(long time) {
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putLong(lastActivityKey, time);
        preferencesEditor.apply();
    }

    @Override
    public void setLastCemeterySearch(LastCemeterySearch search){
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putString(lastCemeterySearchKey, gson.toJson(search));
        preferencesEditor.apply();
    }

    @Override
    public void setShareStatistics(boolean shareStatistics) {
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putBoolean(shareStatisticsKey,shareStatistics);
        preferencesEditor.apply();
    }

    @Override
    public boolean isAccurateGpsTagging() {
        return preferences.getBoolean(accurateGpsKey, true);
    }

    @Override
    public String getSelectedMapLayer() {
        // Returns null when no layer has been chosen.
        return preferences.getString(selectedLayerKey, null);
    }

    @Override
    public int getLastCemeteriesView() {
        // Returns view 1 when no view has been saved.
        return preferences.getInt(lastCemeteryViewKey, 1);
    }

    @Override
    public void setLastCemeteriesView(int selectedView) {
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putInt(lastCemeteryViewKey, selectedView);
        preferencesEditor.apply();
    }


    @Override
    public LastMemorialSearch getLastMemorialSearch() {
        // Same pattern as getLastCemeterySearch: null for a missing key, otherwise the parsed
        // JSON.
        return preferences.contains(lastMemorialSearchKey)
            ? gson.fromJson(preferences.getString(lastMemorialSearchKey, ""), LastMemorialSearch.class)
            : null;
    }

    @Override
    public void setSearchDashLocationDenied(boolean denied) {
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putBoolean(searchDashboardLocationKey, denied);
        preferencesEditor.apply();
    }
}
