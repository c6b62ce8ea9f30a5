/*
 * Declares the data access operations on upload records: lookup by id, an observable full list,
 * and batch writes.
 */
package app.database;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface UploadDao {

    public UploadItem getById(final String id);

    public LiveData<List<UploadItem>> getAll();

    public void insert(UploadItem... uploadItems);

    public void update(UploadItem... uploadItems);

    public void delete(UploadItem... uploadItems);
}
