/*
 * Gives Room-style data access to the pendinguntranscribe table. The constructor builds three
 * statement adapters that bind a record's fields to positional parameters in column order. Insert,
 * update and delete each run one adapter inside a database transaction, so a batch commits or
 * rolls back as a whole. getAll returns LiveData that reruns its query whenever the invalidation
 * tracker reports a change to the table, and getById reads at most one row synchronously. Both
 * reads rebuild records field by field through Converters and throw if a required text column is
 * null.
 */
package app.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public final class PendingUntranscribeDaoImpl implements PendingUntranscribeDao {
    /**
     * The database that every adapter and query runs against; transactions are begun and ended on
     * it.
     */
    public final RoomDatabase db;
    public final EntityDeletionOrUpdateAdapter<PendingUntranscribe> deletionAdapter;
    public final EntityInsertionAdapter<PendingUntranscribe> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<PendingUntranscribe> updateAdapter;

    public PendingUntranscribeDaoImpl(RoomDatabase database) {
        this.db = database;
        // Each adapter binds parameters 1 to 11 in the same order as the column list in its query,
        // so changing the column list means renumbering every bind call below.
        this.insertionAdapter = new EntityInsertionAdapter<PendingUntranscribe>(database) {
            @Override
            public String createQuery() {
                // SQLite REPLACE deletes a row that clashes on a unique constraint and then
                // inserts the new one, so the insert does not fail on a duplicate key.
                return "INSERT OR REPLACE INTO `pendinguntranscribe` (`id`,`cemeteryid`,`filepath`,`filename`,`size`,`type`,`tries`,`workid`,`reason`,`cemeteryname`,`photogroupid`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PendingUntranscribe pendingUntranscribe) {
                // The id goes in as text through Converters; a null id would be stored as the
                // empty string.
                String id = Converters.uuidToString(pendingUntranscribe.getId());
                statement.bindString(1, id);
                // Each nullable text field gets an explicit SQL NULL when it is absent, instead of
                // a string bind.
                if (pendingUntranscribe.getCemeteryId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, pendingUntranscribe.getCemeteryId());
                }
                if (pendingUntranscribe.getFilePath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, pendingUntranscribe.getFilePath());
                }
                if (pendingUntranscribe.getFileName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, pendingUntranscribe.getFileName());
                }
                // size and tries are primitives, so they are always bound as numbers, and they are
                // zero if never set.
                statement.bindLong(5, pendingUntranscribe.getSize());
                if (pendingUntranscribe.getType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, pendingUntranscribe.getType());
                }
                statement.bindLong(7, pendingUntranscribe.getTries());
                // workId is read from the field, not from a getter. When it is null the converter
                // stores the empty string, and on read stringToUuid turns that into a new random
                // UUID, so a null work id does not survive a round trip.
                String workId = Converters.uuidToString(pendingUntranscribe.workId);
                statement.bindString(8, workId);
                if (pendingUntranscribe.getReason() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, pendingUntranscribe.getReason());
                }
                if (pendingUntranscribe.getCemeteryName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, pendingUntranscribe.getCemeteryName());
                }
                // photoGroupId is the only nullable number: null becomes SQL NULL, which the
                // readers detect with isNull and turn back into null.
                if (pendingUntranscribe.getPhotoGroupId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, pendingUntranscribe.getPhotoGroupId().longValue());
                }
            }
        };
        // Deletion binds only the id, converted the same way as on insert, so the text matches the
        // stored key.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PendingUntranscribe>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `pendinguntranscribe` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PendingUntranscribe pendingUntranscribe) {
                statement.bindString(1, Converters.uuidToString(pendingUntranscribe.getId()));
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<PendingUntranscribe>(database) {
            @Override
            public String createQuery() {
                // There are twelve parameters: the first eleven set every column, and the twelfth,
                // in the WHERE clause, selects the row by id. OR ABORT stops this statement on a
                // constraint clash. A record with no matching row updates nothing.
                return "UPDATE OR ABORT `pendinguntranscribe` SET `id` = ?,`cemeteryid` = ?,`filepath` = ?,`filename` = ?,`size` = ?,`type` = ?,`tries` = ?,`workid` = ?,`reason` = ?,`cemeteryname` = ?,`photogroupid` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PendingUntranscribe pendingUntranscribe) {
                String id = Converters.uuidToString(pendingUntranscribe.getId());
                statement.bindString(1, id);
                if (pendingUntranscribe.getCemeteryId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, pendingUntranscribe.getCemeteryId());
                }
                if (pendingUntranscribe.getFilePath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, pendingUntranscribe.getFilePath());
                }
                if (pendingUntranscribe.getFileName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, pendingUntranscribe.getFileName());
                }
                statement.bindLong(5, pendingUntranscribe.getSize());
                if (pendingUntranscribe.getType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, pendingUntranscribe.getType());
                }
                statement.bindLong(7, pendingUntranscribe.getTries());
                String workId = Converters.uuidToString(pendingUntranscribe.workId);
                statement.bindString(8, workId);
                if (pendingUntranscribe.getReason() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, pendingUntranscribe.getReason());
                }
                if (pendingUntranscribe.getCemeteryName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, pendingUntranscribe.getCemeteryName());
                }
                if (pendingUntranscribe.getPhotoGroupId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, pendingUntranscribe.getPhotoGroupId().longValue());
                }
                // Parameters 1 and 12 come from the same id, so the id column is rewritten with
                // its own value, and a record whose id was changed in memory matches no row.
                statement.bindString(12, Converters.uuidToString(pendingUntranscribe.getId()));
            }
        };
    }

    @Override
    public void delete(PendingUntranscribe... pendingUntranscribeArr) {
        // Room check that refuses to run this blocking call inside a suspending transaction.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Runs the delete statement once per element. Elements with no matching row affect
            // nothing, and the affected-row count it returns is discarded.
            this.deletionAdapter.handleMultiple(pendingUntranscribeArr);
            // Marks the batch to commit; if handleMultiple throws first, endTransaction in finally
            // rolls back every deletion made in this call.
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insert(PendingUntranscribe... pendingUntranscribeArr) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Inserts each element in turn with the REPLACE statement; an exception from any one
            // leaves the transaction unmarked, so none of the batch is kept.
            this.insertionAdapter.insert(pendingUntranscribeArr);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public LiveData<List<PendingUntranscribe>> getAll() {
        // Acquired once here and reused by every rerun of the callable below; it has no parameters
        // to bind.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM pendinguntranscribe", 0);
        // The tracker watches the pendinguntranscribe table and reruns call() after each change to
        // it; false means the query is not wrapped in a transaction.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"pendinguntranscribe"}, false, new Callable<List<PendingUntranscribe>>() {
            @Override
            public List<PendingUntranscribe> call() throws Exception {
                // The cursor is closed after each run, but release() is called only from finalize, since
                // every run reuses the same query object.
                Cursor cursor = DBUtil.query(PendingUntranscribeDaoImpl.this.db, query, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter, but a missing column throws.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int cemeteryIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cemeteryid");
                    int filePathColumn = CursorUtil.getColumnIndexOrThrow(cursor, "filepath");
                    int fileNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
                    int sizeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int triesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tries");
                    int workIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "workid");
                    int reasonColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reason");
                    int cemeteryNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cemeteryname");
                    int photoGroupIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "photogroupid");
                    // Sized to the row count so the list need not grow while rows are added.
                    ArrayList<PendingUntranscribe> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The constructor's random id, empty reason and empty cemetery name are
                        // all overwritten from the row below.
                        PendingUntranscribe pendingUntranscribe = new PendingUntranscribe();
                        // A NULL id column gives null here and throws a few lines down; an empty
                        // id gives a fresh random UUID instead of failing.
                        UUID id = Converters.stringToUuid(cursor.getString(idColumn));
                        if (id != null) {
                            pendingUntranscribe.id = id;
                            pendingUntranscribe.cemeteryId = cursor.getString(cemeteryIdColumn);
                            pendingUntranscribe.filePath = cursor.getString(filePathColumn);
                            pendingUntranscribe.fileName = cursor.getString(fileNameColumn);
                            pendingUntranscribe.size = cursor.getLong(sizeColumn);
                            pendingUntranscribe.type = cursor.getString(typeColumn);
                            pendingUntranscribe.tries = cursor.getInt(triesColumn);
                            pendingUntranscribe.workId = Converters.stringToUuid(cursor.getString(workIdColumn));
                            // setReason throws on a NULL reason column, which aborts the whole
                            // list, not just this row.
                            pendingUntranscribe.setReason(cursor.getString(reasonColumn));
                            String cemeteryName = cursor.getString(cemeteryNameColumn);
                            // The same rule holds for cemeteryname: one row with NULL there makes
                            // call() throw instead of returning a partial list.
                            if (cemeteryName != null) {
                                pendingUntranscribe.cemeteryName = cemeteryName;
                                // getLong returns a primitive and cannot express NULL, so isNull
                                // is checked first; a NULL photogroupid yields null, and a stored
                                // 7 yields 7L.
                                pendingUntranscribe.photoGroupId = cursor.isNull(photoGroupIdColumn) ? null : Long.valueOf(cursor.getLong(photoGroupIdColumn));
                                arrayList.add(pendingUntranscribe);
                            } else {
                                Intrinsics.checkNotNullParameter(cemeteryName, "<set-?>");
                                throw null;
                            }
                        } else {
                            Intrinsics.checkNotNullParameter(id, "<set-?>");
                            throw null;
                        }
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public PendingUntranscribe getById(String str) {
        PendingUntranscribe pendingUntranscribe = null;
        // A fresh query for each call, with one parameter bound to the given id text.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM pendinguntranscribe WHERE id = ?", 1);
        query.bindString(1, str);
        this.db.assertNotSuspendingTransaction();
        // Runs synchronously on the calling thread; unlike getAll, no LiveData or invalidation
        // tracking is involved.
        Cursor cursor = DBUtil.query(this.db, query, false, null);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cemeteryIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cemeteryid");
            int filePathColumn = CursorUtil.getColumnIndexOrThrow(cursor, "filepath");
            int fileNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            int sizeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int triesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tries");
            int workIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "workid");
            int reasonColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reason");
            int cemeteryNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cemeteryname");
            int photoGroupIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "photogroupid");
            // Only the first matching row is read; when no row matches, the method returns null.
            if (cursor.moveToFirst()) {
                pendingUntranscribe = new PendingUntranscribe();
                UUID id = Converters.stringToUuid(cursor.getString(idColumn));
                if (id != null) {
                    pendingUntranscribe.id = id;
                    pendingUntranscribe.cemeteryId = cursor.getString(cemeteryIdColumn);
                    pendingUntranscribe.filePath = cursor.getString(filePathColumn);
                    pendingUntranscribe.fileName = cursor.getString(fileNameColumn);
                    pendingUntranscribe.size = cursor.getLong(sizeColumn);
                    pendingUntranscribe.type = cursor.getString(typeColumn);
                    pendingUntranscribe.tries = cursor.getInt(triesColumn);
                    pendingUntranscribe.workId = Converters.stringToUuid(cursor.getString(workIdColumn));
                    // As in getAll, a NULL reason or cemeteryname column throws instead of
                    // returning the record.
                    pendingUntranscribe.setReason(cursor.getString(reasonColumn));
                    String cemeteryName = cursor.getString(cemeteryNameColumn);
                    if (cemeteryName != null) {
                        pendingUntranscribe.cemeteryName = cemeteryName;
                        pendingUntranscribe.photoGroupId = !cursor.isNull(photoGroupIdColumn) ? Long.valueOf(cursor.getLong(photoGroupIdColumn)) : null;
                    } else {
                        Intrinsics.checkNotNullParameter(cemeteryName, "<set-?>");
                        throw null;
                    }
                } else {
                    Intrinsics.checkNotNullParameter(id, "<set-?>");
                    throw null;
                }
            }
            return pendingUntranscribe;
        } finally {
            // Here the query is local to one call, so release() follows the cursor close in finally.
            cursor.close();
            query.release();
        }
    }

    @Override
    public void update(PendingUntranscribe... pendingUntranscribeArr) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Updates each element by its id inside one transaction, so a failure on any element
            // rolls back those already updated in this call.
            this.updateAdapter.handleMultiple(pendingUntranscribeArr);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }
}
