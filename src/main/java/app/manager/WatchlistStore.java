/*
 * Declares storage for two observable lists, watchlisted UploadItems and followed
 * PendingUntranscribe entries, each with add, remove and update operations, plus a switch that
 * turns syncing on or off.
 */
package app.manager;

import androidx.lifecycle.LiveData;

import app.database.PendingUntranscribe;
import app.database.UploadItem;

import java.util.List;

public interface WatchlistStore {

    LiveData<List<UploadItem>> getWatchlist();

    LiveData<List<PendingUntranscribe>> getFollowedItems();

    void addToWatchlist(UploadItem item);

    void followItem(PendingUntranscribe pendingUntranscribe);

    void removeFromWatchlist(UploadItem item);

    void updateWatchlistItem(UploadItem item);

    void unfollowItem(PendingUntranscribe pendingUntranscribe);

    void updateFollowedItem(PendingUntranscribe pendingUntranscribe);

    void setSyncEnabled(boolean isSyncEnabled);

    boolean isSyncEnabled();
}
