/*
 * Declares the storage operations for queued records: varargs insert, update and delete, an
 * observable list of all rows, and lookup by string id.
 */
package app.database;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface PendingUntranscribeDao {
    void delete(PendingUntranscribe... pendingUntranscribe);

    void insert(PendingUntranscribe... pendingUntranscribe);

    LiveData<List<PendingUntranscribe>> getAll();

    PendingUntranscribe getById(String id);

    void update(PendingUntranscribe... pendingUntranscribe);
}
