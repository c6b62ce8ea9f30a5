/*
 * Declares storage for Pinned records: delete one, insert many, and observe all rows or one row by
 * numeric id.
 */
package app.database;

import androidx.lifecycle.LiveData;

import com.mirodex.melvolin.storage.Pinned;

import java.util.List;

public interface PinnedDao {
    void delete(Pinned pinned);

    void insert(Pinned... pinnedArr);

    LiveData<List<Pinned>> getAll();

    LiveData<Pinned> getById(int i);
}
