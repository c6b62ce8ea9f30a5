/*
 * Keeps the current User in memory, backed by AppPreferences and mirrored to analytics.
 * Construction loads the stored user and falls back to a read-only user when none is stored.
 * setUser replaces the user and persists it. clearUser wipes the store and the analytics identity,
 * then reloads.
 */
package app.manager;

import android.util.Log;

import com.mirodex.melvolin.model.User;
import com.mirodex.melvolin.model.UserType;

import app.ui.ViewUtils;
import app.analytics.AnalyticsService;
import app.support.AppPreferences;

/**
 * Persisted {@link User} store manager for app.
 **/
public final class UserManagerImpl implements UserManager {

    public static final String TAG = UserManagerImpl.class.getSimpleName();

    public final AppPreferences sessionStore;
    public final AnalyticsService analytics;
    public User currentUser;

    public UserManagerImpl(AppPreferences sessionStore,
                           AnalyticsService analytics) {
        this.sessionStore = sessionStore;
        this.analytics = analytics;

        // Placeholder that keeps currentUser non-null before loadUser runs; loadUser replaces it
        // immediately.
        this.currentUser = new User(UserType.ReadOnly, 0, null, false, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, 0, null, 0, 0, null, null, null, 0, null, null, null, null, null, -2, null);

        loadUser();
    }

    @Override
    public void setUser(User user) {
        applyUser(user, true);
    }

    @Override
    public User getUser() {
        return currentUser;
    }

    @Override
    public void clearUser() {
        sessionStore.clearAll();
        analytics.clearUser();
        // Reloading after clearAll sets currentUser to the read-only user whenever the cleared
        // store returns no user.
        loadUser();
    }

    @Override
    public boolean isCurrentContributor(int contributorId) {
        // Compares against whichever user is current, including the read-only user built with
        // fixed values.
        return contributorId == currentUser.getContributorId();
    }

    public final void loadUser() {
        User user = sessionStore.getUser();

        if (user != null) {
            // Nothing is persisted here: the user either came from the store or is the read-only
            // fallback, which is never written back.
            applyUser(user, false);
        } else {
            Log.i(TAG, "Setting user to read-only user.");
            applyUser(new User(UserType.ReadOnly, 0, null, false, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, 0, null, 0, 0, null, null, null, 0, null, null, null, null, null, -2, null), false);
        }

        StringBuilder message = ViewUtils.newStringBuilder("Setting user: ");
        message.append(currentUser);
        Log.i(TAG, message.toString());
    }

    public void applyUser(User user, boolean shouldPersist) {
        currentUser = user;

        // Only logged-in users are reported to analytics. The contributor id is sent as text, and
        // an empty name is sent in place of a null public name.
        if (user != null && user.isLoggedIn()) {
            String contributorId = String.valueOf(user.getContributorId());
            String publicName = user.getPublicName();
            if (publicName == null) {
                publicName = "";
            }
            analytics.setUser(contributorId, publicName, null);
        }

        if (shouldPersist) {
            sessionStore.saveUser(currentUser);
        }
    }
}
