/*
 * Implements UploadDao over the upload table with Room's adapter and query helpers. The
 * constructor builds three reusable statements: an insert that replaces any row with the same id,
 * a delete keyed by id, and an update that rewrites every column of the row whose id matches.
 * getAll returns LiveData that reloads the whole table whenever Room reports the upload table
 * changed, while getById runs a single blocking query. Each write method runs its adapter inside
 * one transaction, so a batch is applied completely or not at all, and those writes are what make
 * observers of getAll reload.
 */
package app.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class UploadDaoImpl implements UploadDao {
    public final RoomDatabase database;
    /**
     * Each adapter is built once against database and reused by the matching write method.
     */
    public final EntityInsertionAdapter<UploadItem> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<UploadItem> deletionAdapter;
    /**
     * Same adapter type as deletionAdapter, but this one holds the UPDATE statement.
     */
    public final EntityDeletionOrUpdateAdapter<UploadItem> updateAdapter;

    public UploadDaoImpl(final RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<UploadItem>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE: inserting an item whose id already exists replaces that row
                // instead of failing. The sixteen placeholders must stay in the order of the bind
                // indexes below, and the column names, including photrequestid, must match the
                // table.
                return "INSERT OR REPLACE INTO `upload` (`id`,`at`,`latitude`,`longitude`,`altitude`,`memorialid`,`photrequestid`,`isgeneralmemorialphoto`,`isfullfillingphotorequest`,`cemeteryid`,`filepath`,`caption`,`phototype`,`tries`,`workid`,`reason`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final UploadItem value) {
                // id and workId are the only values converted through uuidToString, and they bind
                // with no null branch.
                String str = Converters.uuidToString(value.id);
                stmt.bindString(1, str);
                Long date = Converters.dateToTimestamp(value.at);
                if (date == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, date);
                }
                // Coordinates are primitive doubles, so a number is always bound; there is no NULL
                // for an unknown position.
                stmt.bindDouble(3, value.latitude);
                stmt.bindDouble(4, value.longitude);
                stmt.bindDouble(5, value.altitude);
                String mem = value.getMemorialId();
                if (mem == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, mem);
                }
                String photoId = value.photoRequestId;
                if (photoId == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, photoId);
                }
                // SQLite has no boolean type, so flags are stored as 1 or 0; getAll reads any
                // nonzero value back as true.
                long general = value.isGeneralMemorialPhoto() ? 1 : 0;
                stmt.bindLong(8, (long) general);

                long fulfilling = value.isFullfillingPhotoRequest() ? 1 : 0;
                stmt.bindLong(9, fulfilling);

                String str2 = value.getCemeteryId();
                if (str2 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, str2);
                }

                String filePath = value.getFilePath();
                if (filePath == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, filePath);
                }

                String desc = value.getCaption();
                if (desc == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, desc);
                }

                String str3 = value.getPhotoType();
                if (str3 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, str3);
                }

                // tries is an int, widened to long for binding.
                stmt.bindLong(14, (long) value.getTries());

                String str4 = Converters.uuidToString(value.workId);
                stmt.bindString(15, str4);

                String reason = value.getReason();
                if (reason == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, reason);
                }
            }
        };

        deletionAdapter = new EntityDeletionOrUpdateAdapter<UploadItem>(database) {
            @Override
            public String createQuery() {
                // Only the id is needed to delete, so the other fields of the passed item are
                // ignored and an outdated copy still deletes its row.
                return "DELETE FROM `upload` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UploadItem value) {
                String str = Converters.uuidToString(value.id);
                stmt.bindString(1, str);
            }
        };

        updateAdapter = new EntityDeletionOrUpdateAdapter<UploadItem>(database) {
            @Override
            public String createQuery() {
                // OR ABORT stops this statement on a constraint failure. The exception then leaves
                // update before setTransactionSuccessful, so the whole batch rolls back. An item
                // whose id matches no row changes nothing and raises no error.
                return "UPDATE OR ABORT `upload` SET `id` = ?,`at` = ?,`latitude` = ?,`longitude` = ?,`altitude` = ?,`memorialid` = ?,`photrequestid` = ?,`isgeneralmemorialphoto` = ?,`isfullfillingphotorequest` = ?,`cemeteryid` = ?,`filepath` = ?,`caption` = ?,`phototype` = ?,`tries` = ?,`workid` = ?,`reason` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UploadItem value) {
                // Binds one to sixteen repeat the insert's layout exactly, so both must change
                // together.
                String str = Converters.uuidToString(value.id);
                stmt.bindString(1, str);
                Long date = Converters.dateToTimestamp(value.at);
                if (date == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, date);
                }
                stmt.bindDouble(3, value.latitude);
                stmt.bindDouble(4, value.longitude);
                stmt.bindDouble(5, value.altitude);
                String mem = value.getMemorialId();
                if (mem == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, mem);
                }
                String photoId = value.photoRequestId;
                if (photoId == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, photoId);
                }
                long general = value.isGeneralMemorialPhoto() ? 1 : 0;
                stmt.bindLong(8, general);

                long fulfilling = value.isFullfillingPhotoRequest() ? 1 : 0;
                stmt.bindLong(9, fulfilling);

                String str2 = value.getCemeteryId();
                if (str2 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, str2);
                }

                String filePath = value.getFilePath();
                if (filePath == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, filePath);
                }

                String desc = value.getCaption();
                if (desc == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, desc);
                }

                String str3 = value.getPhotoType();
                if (str3 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, str3);
                }

                stmt.bindLong(14, (long) value.getTries());

                String str4 = Converters.uuidToString(value.workId);
                stmt.bindString(15, str4);

                String reason = value.getReason();
                if (reason == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, reason);
                }

                // WHERE `id` = ?
                String whereId = Converters.uuidToString(value.id);
                // Both this WHERE binding and the SET binding of id read value.id, so they are
                // always equal and an update never changes a row's id.
                stmt.bindString(17, whereId);
            }
        };
    }

    @Override
    public LiveData<List<UploadItem>> getAll() {
        // Loads every row with no ORDER BY or LIMIT, so the list order is whatever SQLite returns.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM upload", 0);
        // While observed, call reruns on each invalidation of the upload table and builds a fresh
        // list of new UploadItem objects each time.
        return database.getInvalidationTracker().createLiveData(new String[]{"upload"}, false, new Callable<List<UploadItem>>() {
            @Override
            public void finalize() {
                // Releases the shared query only when the callable is garbage collected, since
                // every rerun of call reuses it.
                query.release();
            }

            @Override
            public List<UploadItem> call() throws Exception {
                Cursor cursor = DBUtil.query(UploadDaoImpl.this.database, query, false, null);
                try {
                    // Indexes are resolved by column name on each run; getColumnIndexOrThrow fails
                    // if the table lacks one.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int atColumn = CursorUtil.getColumnIndexOrThrow(cursor, "at");
                    int latitudeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int longitudeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int altitudeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "altitude");
                    int memorialIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "memorialid");
                    int photoRequestIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "photrequestid");
                    int isGeneralMemorialPhotoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isgeneralmemorialphoto");
                    int isFullfillingPhotoRequestColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isfullfillingphotorequest");
                    int cemeteryIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cemeteryid");
                    int filePathColumn = CursorUtil.getColumnIndexOrThrow(cursor, "filepath");
                    int captionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "caption");
                    int photoTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "phototype");
                    int triesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tries");
                    int workIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "workid");
                    int reasonColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reason");
                    ArrayList<UploadItem> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The constructor's random id and empty reason are both overwritten below
                        // from the row.
                        UploadItem uploadItem = new UploadItem();
                        // If the conversion gives null, the check below throws and ends the whole
                        // load.
                        UUID id = Converters.stringToUuid(cursor.getString(idColumn));
                        // the id column is non-null in the entity
                        Intrinsics.checkNotNullParameter(id, "<set-?>");
                        uploadItem.id = id;
                        // A NULL at is passed to timestampToDate as null rather than being read as
                        // 0.
                        uploadItem.at = Converters.timestampToDate(cursor.isNull(atColumn) ? null : cursor.getLong(atColumn));
                        uploadItem.latitude = cursor.getDouble(latitudeColumn);
                        uploadItem.longitude = cursor.getDouble(longitudeColumn);
                        uploadItem.altitude = cursor.getDouble(altitudeColumn);
                        uploadItem.memorialId = cursor.getString(memorialIdColumn);
                        uploadItem.photoRequestId = cursor.getString(photoRequestIdColumn);
                        // Any nonzero stored value counts as true, matching the 1 and 0 that bind
                        // writes.
                        uploadItem.isGeneralMemorialPhoto = cursor.getInt(isGeneralMemorialPhotoColumn) != 0;
                        uploadItem.isFullfillingPhotoRequest = cursor.getInt(isFullfillingPhotoRequestColumn) != 0;
                        uploadItem.cemeteryId = cursor.getString(cemeteryIdColumn);
                        uploadItem.filePath = cursor.getString(filePathColumn);
                        uploadItem.caption = cursor.getString(captionColumn);
                        uploadItem.photoType = cursor.getString(photoTypeColumn);
                        uploadItem.tries = cursor.getInt(triesColumn);
                        // workId is assigned without the null check that guards id.
                        uploadItem.workId = Converters.stringToUuid(cursor.getString(workIdColumn));
                        // setReason rejects null, so a null read from this column throws and ends
                        // the load, unlike the other text fields set directly.
                        uploadItem.setReason(cursor.getString(reasonColumn));
                        list.add(uploadItem);
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /**
     * Blocking lookup of one item; returns null when no row has that id. Unlike getAll, the query
     * is acquired per call and released in finally.
     */
    @Override
    public UploadItem getById(String id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM upload WHERE id = ?", 1);
        // The id is compared as text against the stored uuidToString form, so the caller must pass
        // that exact string.
        query.bindString(1, id);

        // Throws if called from inside a suspending Room transaction.
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int at = CursorUtil.getColumnIndexOrThrow(cursor, "at");
            int latitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int altitude = CursorUtil.getColumnIndexOrThrow(cursor, "altitude");
            int memorialId = CursorUtil.getColumnIndexOrThrow(cursor, "memorialid");
            int photoRequestId = CursorUtil.getColumnIndexOrThrow(cursor, "photrequestid");
            int isGeneralMemorialPhoto = CursorUtil.getColumnIndexOrThrow(cursor, "isgeneralmemorialphoto");
            int isFullfillingPhotoRequest = CursorUtil.getColumnIndexOrThrow(cursor, "isfullfillingphotorequest");
            int cemeteryId = CursorUtil.getColumnIndexOrThrow(cursor, "cemeteryid");
            int filePath = CursorUtil.getColumnIndexOrThrow(cursor, "filepath");
            int caption = CursorUtil.getColumnIndexOrThrow(cursor, "caption");
            int photoType = CursorUtil.getColumnIndexOrThrow(cursor, "phototype");
            int tries = CursorUtil.getColumnIndexOrThrow(cursor, "tries");
            int workId = CursorUtil.getColumnIndexOrThrow(cursor, "workid");
            int reason = CursorUtil.getColumnIndexOrThrow(cursor, "reason");

            UploadItem item = null;
            // Only the first row is read; when the query returns none, item stays null.
            if (cursor.moveToFirst()) {
                item = new UploadItem();
                UUID uuid = Converters.stringToUuid(cursor.getString(idColumn));
                // the id column is non-null in the entity
                Intrinsics.checkNotNullParameter(uuid, "<set-?>");
                item.id = uuid;
                item.at = Converters.timestampToDate(cursor.isNull(at) ? null : cursor.getLong(at));
                item.latitude = cursor.getDouble(latitude);
                item.longitude = cursor.getDouble(longitude);
                item.altitude = cursor.getDouble(altitude);
                item.memorialId = cursor.getString(memorialId);
                item.photoRequestId = cursor.getString(photoRequestId);
                item.isGeneralMemorialPhoto = cursor.getInt(isGeneralMemorialPhoto) != 0;
                item.isFullfillingPhotoRequest = cursor.getInt(isFullfillingPhotoRequest) != 0;
                item.cemeteryId = cursor.getString(cemeteryId);
                item.filePath = cursor.getString(filePath);
                item.caption = cursor.getString(caption);
                item.photoType = cursor.getString(photoType);
                item.tries = cursor.getInt(tries);
                item.workId = Converters.stringToUuid(cursor.getString(workId));
                item.setReason(cursor.getString(reason));
            }
            return item;
        } finally {
            cursor.close();
            // Released along with the cursor because this query is not reused, unlike the one
            // getAll keeps.
            query.release();
        }
    }

    @Override
    public void update(UploadItem... items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handleMultiple runs the UPDATE once per item, all within the transaction begun
            // above, so one failure rolls back every item.
            updateAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise it
            // rolls back.
            database.endTransaction();
        }
    }

    @Override
    public void delete(UploadItem... items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Deletes each item's row by id in one transaction; an item with no matching row is
            // passed over without error.
            deletionAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insert(UploadItem... items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All items go in one transaction; because of INSERT OR REPLACE, an existing id is
            // overwritten rather than rejected.
            insertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

}
