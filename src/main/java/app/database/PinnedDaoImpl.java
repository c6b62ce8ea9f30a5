/*
 * Gives Room-style data access to the pinned table, with insert and delete but no update. Insert
 * and delete each run an adapter inside a transaction that commits only when the adapter returns
 * normally. The two reads return LiveData backed by the invalidation tracker. Each holds one query
 * object, reruns it after any change to the pinned table, and rebuilds Pinned objects field by
 * field, throwing when a required text column is null.
 */
package app.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.mirodex.melvolin.storage.Pinned;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public final class PinnedDaoImpl implements PinnedDao {
    public final RoomDatabase db;
    public final EntityDeletionOrUpdateAdapter<Pinned> deletionAdapter;
    public final EntityInsertionAdapter<Pinned> insertionAdapter;

    public PinnedDaoImpl(RoomDatabase database) {
        this.db = database;
        // Binds parameters 1 to 7 in the order of the column list, with pinId going into the id
        // column.
        this.insertionAdapter = new EntityInsertionAdapter<Pinned>(database) {
            @Override
            public String createQuery() {
                // REPLACE removes a row that clashes on a unique constraint before inserting, so
                // reinserting an entry with an existing key overwrites it rather than failing.
                return "INSERT OR REPLACE INTO `pinned` (`id`,`first`,`last`,`middle`,`birth`,`death`,`image`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Pinned pinned) {
                statement.bindLong(1, pinned.pinId);
                if (pinned.first == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, pinned.first);
                }
                if (pinned.last == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, pinned.last);
                }
                if (pinned.middle == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, pinned.middle);
                }
                // birth and death are bound as numbers with no null branch, unlike the text fields
                // around them.
                statement.bindLong(5, pinned.birth);
                statement.bindLong(6, pinned.death);
                if (pinned.image == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, pinned.image);
                }
            }
        };
        // Deletion matches on id alone; the other fields of the passed object are not consulted.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Pinned>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `pinned` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Pinned pinned) {
                statement.bindLong(1, pinned.pinId);
            }
        };
    }

    @Override
    public void delete(Pinned pinned) {
        // Room check that this blocking call is not made inside a suspending transaction.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handle acquires the shared statement, binds and runs it, and releases it on every
            // path.
            this.deletionAdapter.handle(pinned);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insert(Pinned... pinnedArr) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Each element is inserted in turn; if one throws, setTransactionSuccessful is skipped
            // and endTransaction rolls back the others from this call.
            this.insertionAdapter.insert(pinnedArr);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public LiveData<List<Pinned>> getAll() {
        // One parameterless query object serves every run; release() is called only from finalize.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM pinned", 0);
        // Watches the pinned table, so every insert or delete there reruns call() and pushes the
        // new list to observers.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"pinned"}, false, new Callable<List<Pinned>>() {
            @Override
            public List<Pinned> call() throws Exception {
                Cursor cursor = DBUtil.query(PinnedDaoImpl.this.db, query, false, null);
                try {
                    // Columns are looked up by name, so a schema missing any of these columns
                    // throws before any row is read.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int firstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "first");
                    int lastColumn = CursorUtil.getColumnIndexOrThrow(cursor, "last");
                    int middleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "middle");
                    int birthColumn = CursorUtil.getColumnIndexOrThrow(cursor, "birth");
                    int deathColumn = CursorUtil.getColumnIndexOrThrow(cursor, "death");
                    int imageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                    ArrayList<Pinned> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Pinned pinned = new Pinned();
                        pinned.pinId = cursor.getInt(idColumn);
                        // The nested checks require first, last, middle and image to be non-null,
                        // in that order. The first NULL met throws, and the whole list load fails
                        // rather than skipping the row.
                        String first = cursor.getString(firstColumn);
                        if (first != null) {
                            pinned.first = first;
                            String last = cursor.getString(lastColumn);
                            if (last != null) {
                                pinned.last = last;
                                String middle = cursor.getString(middleColumn);
                                if (middle != null) {
                                    pinned.middle = middle;
                                    pinned.birth = cursor.getInt(birthColumn);
                                    pinned.death = cursor.getInt(deathColumn);
                                    String image = cursor.getString(imageColumn);
                                    if (image != null) {
                                        pinned.image = image;
                                        // A row is added only after all four text checks pass.
                                        arrayList.add(pinned);
                                    } else {
                                        Intrinsics.checkNotNullParameter(image, "<set-?>");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.checkNotNullParameter(middle, "<set-?>");
                                    throw null;
                                }
                            } else {
                                Intrinsics.checkNotNullParameter(last, "<set-?>");
                                throw null;
                            }
                        } else {
                            Intrinsics.checkNotNullParameter(first, "<set-?>");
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
    public LiveData<Pinned> getById(int i) {
        // The id is bound once here, so every rerun of this LiveData queries the same id for its
        // whole life.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM pinned WHERE id = ?", 1);
        query.bindLong(1, i);
        // Registered on the whole pinned table, so a change to any row, not only this one, reruns
        // the query.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"pinned"}, false, new Callable<Pinned>() {
            @Override
            public Pinned call() throws Exception {
                Pinned pinned = null;
                Cursor cursor = DBUtil.query(PinnedDaoImpl.this.db, query, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int firstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "first");
                    int lastColumn = CursorUtil.getColumnIndexOrThrow(cursor, "last");
                    int middleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "middle");
                    int birthColumn = CursorUtil.getColumnIndexOrThrow(cursor, "birth");
                    int deathColumn = CursorUtil.getColumnIndexOrThrow(cursor, "death");
                    int imageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                    // Only the first row is mapped; with no matching row, including after a
                    // delete, call() returns null and observers receive null.
                    if (cursor.moveToFirst()) {
                        pinned = new Pinned();
                        pinned.pinId = cursor.getInt(idColumn);
                        String first = cursor.getString(firstColumn);
                        // The same null rules as in getAll apply: a NULL first, last, middle or
                        // image column throws instead of yielding a partial object.
                        if (first != null) {
                            pinned.first = first;
                            String last = cursor.getString(lastColumn);
                            if (last != null) {
                                pinned.last = last;
                                String middle = cursor.getString(middleColumn);
                                if (middle != null) {
                                    pinned.middle = middle;
                                    pinned.birth = cursor.getInt(birthColumn);
                                    pinned.death = cursor.getInt(deathColumn);
                                    String image = cursor.getString(imageColumn);
                                    if (image != null) {
                                        pinned.image = image;
                                    } else {
                                        Intrinsics.checkNotNullParameter(image, "<set-?>");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.checkNotNullParameter(middle, "<set-?>");
                                    throw null;
                                }
                            } else {
                                Intrinsics.checkNotNullParameter(last, "<set-?>");
                                throw null;
                            }
                        } else {
                            Intrinsics.checkNotNullParameter(first, "<set-?>");
                            throw null;
                        }
                    }
                    return pinned;
                } finally {
                    cursor.close();
                }
            }

            // The bound query is shared by every rerun, so it is released only when the callable
            // is finalized.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }
}
