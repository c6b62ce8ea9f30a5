/*
 * Declares storage for PlaceKey records: a batch insert and an observable list of all rows.
 */
package app.database;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface PlaceKeyDao {
    void insert(PlaceKey... placeKeyArr);

    LiveData<List<PlaceKey>> getAll();
}
