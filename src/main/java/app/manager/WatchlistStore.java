package app.manager;

import androidx.lifecycle.LiveData;

import app.database.PendingUntranscribe;
import app.database.UploadItem;

import java.util.List;

/**
 * Store for upload items and pending untranscribe entries. Each kind is exposed as a LiveData
 * list.
 */
public interface WatchlistStore {

    LiveData<List<UploadItem>> a();

    LiveData<List<PendingUntranscribe>> f();

    void d(UploadItem item);

    void g(PendingUntranscribe pendingUntranscribe);

    void e(UploadItem item);

    void j(UploadItem item);

    void i(PendingUntranscribe pendingUntranscribe);

    void k(PendingUntranscribe pendingUntranscribe);

    void c(boolean isSyncEnabled);

    boolean h();
}
