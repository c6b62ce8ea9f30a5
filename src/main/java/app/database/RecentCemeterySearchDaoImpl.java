/*
 * Keeps the recent cemetery search history in the recent_cemetery_search table through Room. The
 * constructor builds one insertion adapter whose statement replaces any row with the same id, so a
 * key is stored at most once. getAll returns LiveData that reruns its query whenever Room's
 * invalidation tracker reports a change to that table, rebuilding each row into a PlaceKey with an
 * optional CemeteryName and GeoPlace. insert runs the adapter inside one transaction, and that
 * write to the table is what the tracker observes.
 */
package app.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mirodex.melvolin.model.CemeteryName;
import com.mirodex.melvolin.model.GeoPlace;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class RecentCemeterySearchDaoImpl implements PlaceKeyDao {
    /**
     * The database that the adapter statement and the getAll query both run against.
     */
    public final RoomDatabase database;
    
    /**
     * Built once in the constructor and reused by every insert call; its statement is compiled
     * against database.
     */
    public final EntityInsertionAdapter<PlaceKey> insertionAdapter;
    
    public RecentCemeterySearchDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PlaceKey>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a second PlaceKey with an existing id deletes the old
                // row and writes the new one, so re-inserting a key overwrites it instead of
                // failing. The eight placeholders line up with the bind indexes below.
                return "INSERT OR REPLACE INTO `recent_cemetery_search` (`id`,`at`,`cemeteryName`,`geoPlaceId`,`geoPlace`,`idFieldName`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?)";
            }
            
            @Override
            public void bind(final SupportSQLiteStatement stmt, final PlaceKey value) {
                // bindString cannot take null, so each nullable value branches to bindNull
                // instead.
                if (value.key == null) {
                    stmt.bindNull(1);
                }
                else {
                    stmt.bindString(1, value.key);
                }
                // Converters turns the Date into a Long. A null result stores NULL in at, and in
                // SQLite a NULL sorts below every number, so such rows come last in getAll's
                // descending order.
                final Long dateToTimestamp = Converters.dateToTimestamp(value.timestamp);
                if (dateToTimestamp == null) {
                    stmt.bindNull(2);
                }
                else {
                    stmt.bindLong(2, (long)dateToTimestamp);
                }
                // A missing CemeteryName and one whose name is null both store NULL in
                // cemeteryName, so getAll cannot tell them apart and returns null for both.
                final CemeteryName cemetery = value.cemetery;
                if (cemetery != null) {
                    if (cemetery.getCemeteryName() == null) {
                        stmt.bindNull(3);
                    }
                    else {
                        stmt.bindString(3, cemetery.getCemeteryName());
                    }
                }
                else {
                    stmt.bindNull(3);
                }
                final GeoPlace place = value.place;
                // The GeoPlace is flattened into five columns. Its id and coordinates are
                // primitives and bind directly; only its two strings need a null check.
                if (place != null) {
                    stmt.bindLong(4, place.getGeoPlaceId());
                    if (place.getGeoPlace() == null) {
                        stmt.bindNull(5);
                    }
                    else {
                        stmt.bindString(5, place.getGeoPlace());
                    }
                    if (place.getIdFieldName() == null) {
                        stmt.bindNull(6);
                    }
                    else {
                        stmt.bindString(6, place.getIdFieldName());
                    }
                    stmt.bindDouble(7, place.getLatitude());
                    stmt.bindDouble(8, place.getLongitude());
                }
                else {
                    // With no place, all five place columns are NULL, which is the one case getAll
                    // rebuilds as a null place.
                    stmt.bindNull(4);
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                }
            }
        };
    }
    
    /**
     * Returns at most the 25 rows with the highest at, newest first. The query is acquired once
     * here and reused on every rerun of call.
     */
    @Override
    public LiveData<List<PlaceKey>> getAll() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM recent_cemetery_search ORDER BY at DESC LIMIT 25", 0);
        // While the LiveData is observed, Room reruns call on a background thread each time
        // recent_cemetery_search is invalidated; false means the query runs outside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[] { "recent_cemetery_search" }, false, new Callable<List<PlaceKey>>() {
            @Override
            public void finalize() {
                // Returns the pooled query to RoomSQLiteQuery's pool only when the callable is
                // garbage collected, because call may run many times.
                query.release();
            }
            
            @Override
            public List<PlaceKey> call() throws Exception {
                final Cursor cursor = DBUtil.query(RecentCemeterySearchDaoImpl.this.database, query, false, null);
                try {
                    // Indexes are looked up by column name, so the mapping does not depend on the
                    // table's column order; a missing column throws.
                    final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int atColumn = CursorUtil.getColumnIndexOrThrow(cursor, "at");
                    final int cemeteryNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cemeteryName");
                    final int geoPlaceIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geoPlaceId");
                    final int geoPlaceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geoPlace");
                    final int idFieldNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "idFieldName");
                    final int latitudeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    final int longitudeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    // Sized to the row count, which the LIMIT caps at 25.
                    final ArrayList<PlaceKey> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        CemeteryName cemetery;
                        if (!cursor.isNull(cemeteryNameColumn)) {
                            cemetery = new CemeteryName(cursor.getString(cemeteryNameColumn));
                        }
                        else {
                            cemetery = null;
                        }
                        GeoPlace place;
                        // A place is built if any one of its five columns holds a value; only a
                        // row with all five NULL, as bind writes for a null place, gives null.
                        // Example: geoPlaceId 7 with the other four NULL still yields a GeoPlace.
                        if (!cursor.isNull(geoPlaceIdColumn) || !cursor.isNull(geoPlaceColumn) || !cursor.isNull(idFieldNameColumn) || !cursor.isNull(latitudeColumn) || !cursor.isNull(longitudeColumn)) {
                            place = new GeoPlace(cursor.getInt(geoPlaceIdColumn), cursor.getString(geoPlaceColumn), cursor.getString(idFieldNameColumn), cursor.getDouble(latitudeColumn), cursor.getDouble(longitudeColumn));
                        }
                        else {
                            place = null;
                        }
                        final PlaceKey placeKey = new PlaceKey();
                        // A NULL id makes the check below throw and fails the whole list load, not
                        // just this row.
                        final String string = cursor.getString(idColumn);
                        // the key column is non-null in the entity
                        Intrinsics.checkNotNullParameter(string, "<set-?>");
                        placeKey.key = string;
                        // at is read as a boxed Long, or null for NULL, and turned back into a
                        // Date by Converters, the reverse of the bind step.
                        placeKey.timestamp = Converters.timestampToDate(cursor.isNull(atColumn) ? null : cursor.getLong(atColumn));
                        placeKey.cemetery = cemetery;
                        placeKey.place = place;
                        list.add(placeKey);
                    }
                    return list;
                }
                finally {
                    // Closed in finally so a throwing column lookup or null check still frees the
                    // cursor; the query itself is kept for the next rerun.
                    cursor.close();
                }
            }
        });
    }
    
    @Override
    public void insert(final PlaceKey... array) {
        // Throws if called from inside a suspending Room transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Every key of the call goes in one transaction: if any insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
            this.insertionAdapter.insert(array);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }
}
