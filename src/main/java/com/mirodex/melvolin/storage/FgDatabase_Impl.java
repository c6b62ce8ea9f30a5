/*
 * Implements FgDatabase for Room. Each DAO accessor lazily builds one shared DAO instance.
 * createOpenHelper wires a schema delegate that creates, drops and checks four tables: upload,
 * pendinguntranscribe, recent_cemetery_search and pinned. When the database opens, the delegate
 * stores the connection, starts the invalidation tracker on the same four tables and notifies
 * registered callbacks. clearAllTables empties all four tables in one transaction and then
 * compacts the file. The table DDL, the expected TableInfo in onValidateSchema, the tracked table
 * list and the DELETE list must all agree on tables and columns.
 */
package com.mirodex.melvolin.storage;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.PendingUntranscribeDao;
import app.database.PendingUntranscribeDaoImpl;
import app.database.PinnedDao;
import app.database.PinnedDaoImpl;
import app.database.PlaceKeyDao;
import app.database.RecentCemeterySearchDaoImpl;
import app.database.UploadDao;
import app.database.UploadDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class FgDatabase_Impl extends FgDatabase {
    /**
     * Each DAO cache is volatile so the unlocked read in its accessor sees a fully built instance
     * once another thread has published it; null means not yet created.
     */
    public volatile PendingUntranscribeDao pendingUntranscribeDao;
    public volatile PinnedDao pinnedDao;
    public volatile PlaceKeyDao recentCemeterySearchDao;
    public volatile UploadDao uploadDao;

    @Override
    public UploadDao uploadDao() {
        // Fast path: after the first call, the cached DAO is returned without taking the lock.
        if (uploadDao != null) {
            return uploadDao;
        }
        // Locks on this database object and checks again, so two threads that both passed the null
        // check above still create only one UploadDaoImpl.
        synchronized (this) {
            if (uploadDao == null) {
                uploadDao = new UploadDaoImpl(this);
            }
            return uploadDao;
        }
    }

    @Override
    public PendingUntranscribeDao pendingUntranscribeDao() {
        // Same double-checked pattern as uploadDao(): an unlocked read, then a locked re-check
        // before the single instance is created.
        if (pendingUntranscribeDao != null) {
            return pendingUntranscribeDao;
        }
        synchronized (this) {
            if (pendingUntranscribeDao == null) {
                pendingUntranscribeDao = new PendingUntranscribeDaoImpl(this);
            }
            return pendingUntranscribeDao;
        }
    }

    @Override
    public PinnedDao pinnedDao() {
        // Same lazy, locked creation as the other accessors; every caller gets the same
        // PinnedDaoImpl.
        if (pinnedDao != null) {
            return pinnedDao;
        }
        synchronized (this) {
            if (pinnedDao == null) {
                pinnedDao = new PinnedDaoImpl(this);
            }
            return pinnedDao;
        }
    }

    @Override
    public PlaceKeyDao recentCemeterySearchDao() {
        // Declared as PlaceKeyDao but backed by RecentCemeterySearchDaoImpl; created once under
        // the same lock as the other DAOs.
        if (recentCemeterySearchDao != null) {
            return recentCemeterySearchDao;
        }
        synchronized (this) {
            if (recentCemeterySearchDao == null) {
                recentCemeterySearchDao = new RecentCemeterySearchDaoImpl(this);
            }
            return recentCemeterySearchDao;
        }
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 6 is the schema version Room compares with the one stored in the file to decide
        // whether to create, migrate, or open the database as is.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                // Each statement uses IF NOT EXISTS, so it does nothing on a file that already
                // holds the table. Boolean flags such as isgeneralmemorialphoto are stored as NOT
                // NULL INTEGER columns.
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `upload` (`id` TEXT NOT NULL, `at` INTEGER, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL NOT NULL, `memorialid` TEXT, `photrequestid` TEXT, `isgeneralmemorialphoto` INTEGER NOT NULL, `isfullfillingphotorequest` INTEGER NOT NULL, `cemeteryid` TEXT, `filepath` TEXT, `caption` TEXT, `phototype` TEXT, `tries` INTEGER NOT NULL, `workid` TEXT, `reason` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `pendinguntranscribe` (`id` TEXT NOT NULL, `cemeteryid` TEXT, `filepath` TEXT, `filename` TEXT, `size` INTEGER NOT NULL, `type` TEXT, `tries` INTEGER NOT NULL, `workid` TEXT, `reason` TEXT NOT NULL, `cemeteryname` TEXT NOT NULL, `photogroupid` INTEGER, PRIMARY KEY(`id`))");
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `recent_cemetery_search` (`id` TEXT NOT NULL, `at` INTEGER, `cemeteryName` TEXT, `geoPlaceId` INTEGER, `geoPlace` TEXT, `idFieldName` TEXT, `latitude` REAL, `longitude` REAL, PRIMARY KEY(`id`))");
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `pinned` (`id` INTEGER NOT NULL, `first` TEXT NOT NULL, `last` TEXT NOT NULL, `middle` TEXT NOT NULL, `birth` INTEGER NOT NULL, `death` INTEGER NOT NULL, `image` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table holds one row, id 42, with the schema identity hash. The value
                // inserted below must stay identical to the first hash string passed to
                // RoomOpenHelper after this delegate, since both describe the same schema.
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL(
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e3a430e21c8c4fb34889738afca9bd6f')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops all four tables before notifying callbacks, so onDestructiveMigration
                // listeners see the tables already gone. DROP IF EXISTS tolerates a table that was
                // never created.
                db.execSQL("DROP TABLE IF EXISTS `upload`");
                db.execSQL("DROP TABLE IF EXISTS `pendinguntranscribe`");
                db.execSQL("DROP TABLE IF EXISTS `recent_cemetery_search`");
                db.execSQL("DROP TABLE IF EXISTS `pinned`");
                // mCallbacks is null when no RoomDatabase.Callback was registered, so each
                // notification loop checks for null first.
                List<? extends RoomDatabase.Callback> list = FgDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<? extends RoomDatabase.Callback> it = list.iterator();
                    while (it.hasNext()) {
                        it.next().onDestructiveMigration(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase db) {
                // Only forwards onCreate to registered callbacks; the tables themselves were made
                // by createAllTables.
                List<? extends RoomDatabase.Callback> list = FgDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<? extends RoomDatabase.Callback> it = list.iterator();
                    while (it.hasNext()) {
                        it.next().onCreate(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // The open database is stored before the invalidation tracker is initialized with
                // it and before callbacks run, so both work against the live connection.
                FgDatabase_Impl.this.mDatabase = db;
                FgDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> list = FgDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<? extends RoomDatabase.Callback> it = list.iterator();
                    while (it.hasNext()) {
                        it.next().onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Called before migrations run, so any FTS sync triggers are dropped before table
                // changes begin.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Builds the expected upload table and compares it with TableInfo.read from the
                // file. The four tables are checked in a fixed nested order: upload,
                // pendinguntranscribe, recent_cemetery_search, pinned. The first mismatch returns
                // a failing result without checking the rest.
                HashMap hashMap = new HashMap(16);
                // The column arguments start with name, SQL type, not-null flag and primary-key
                // position. For example, id is NOT NULL at position 1, while at is nullable with
                // position 0, matching the upload DDL above.
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("at", new TableInfo.Column("at", "INTEGER", false, 0, null, 1));
                hashMap.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                hashMap.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                hashMap.put("altitude", new TableInfo.Column("altitude", "REAL", true, 0, null, 1));
                hashMap.put("memorialid", new TableInfo.Column("memorialid", "TEXT", false, 0, null, 1));
                hashMap.put("photrequestid", new TableInfo.Column("photrequestid", "TEXT", false, 0, null, 1));
                hashMap.put("isgeneralmemorialphoto", new TableInfo.Column("isgeneralmemorialphoto", "INTEGER", true, 0, null, 1));
                hashMap.put("isfullfillingphotorequest", new TableInfo.Column("isfullfillingphotorequest", "INTEGER", true, 0, null, 1));
                hashMap.put("cemeteryid", new TableInfo.Column("cemeteryid", "TEXT", false, 0, null, 1));
                hashMap.put("filepath", new TableInfo.Column("filepath", "TEXT", false, 0, null, 1));
                hashMap.put("caption", new TableInfo.Column("caption", "TEXT", false, 0, null, 1));
                hashMap.put("phototype", new TableInfo.Column("phototype", "TEXT", false, 0, null, 1));
                hashMap.put("tries", new TableInfo.Column("tries", "INTEGER", true, 0, null, 1));
                hashMap.put("workid", new TableInfo.Column("workid", "TEXT", false, 0, null, 1));
                hashMap.put("reason", new TableInfo.Column("reason", "TEXT", true, 0, null, 1));
                // The two empty sets mean the expected table has no foreign keys and no indices.
                TableInfo uploadTable = new TableInfo("upload", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existingUpload = TableInfo.read(db, "upload");
                // Any column added to or changed in the upload CREATE TABLE must be mirrored here,
                // or this comparison fails on every open.
                if (uploadTable.equals(existingUpload)) {
                    HashMap hashMap2 = new HashMap(11);
                    hashMap2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                    hashMap2.put("cemeteryid", new TableInfo.Column("cemeteryid", "TEXT", false, 0, null, 1));
                    hashMap2.put("filepath", new TableInfo.Column("filepath", "TEXT", false, 0, null, 1));
                    hashMap2.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, 1));
                    hashMap2.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                    hashMap2.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                    hashMap2.put("tries", new TableInfo.Column("tries", "INTEGER", true, 0, null, 1));
                    hashMap2.put("workid", new TableInfo.Column("workid", "TEXT", false, 0, null, 1));
                    hashMap2.put("reason", new TableInfo.Column("reason", "TEXT", true, 0, null, 1));
                    hashMap2.put("cemeteryname", new TableInfo.Column("cemeteryname", "TEXT", true, 0, null, 1));
                    hashMap2.put("photogroupid", new TableInfo.Column("photogroupid", "INTEGER", false, 0, null, 1));
                    // Expects the eleven pendinguntranscribe columns as created above, with
                    // cemeteryname and reason NOT NULL and photogroupid nullable.
                    TableInfo pendingTable = new TableInfo("pendinguntranscribe", hashMap2, new HashSet(0), new HashSet(0));
                    TableInfo existingPending = TableInfo.read(db, "pendinguntranscribe");
                    if (pendingTable.equals(existingPending)) {
                        HashMap hashMap3 = new HashMap(8);
                        hashMap3.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                        hashMap3.put("at", new TableInfo.Column("at", "INTEGER", false, 0, null, 1));
                        hashMap3.put("cemeteryName", new TableInfo.Column("cemeteryName", "TEXT", false, 0, null, 1));
                        hashMap3.put("geoPlaceId", new TableInfo.Column("geoPlaceId", "INTEGER", false, 0, null, 1));
                        hashMap3.put("geoPlace", new TableInfo.Column("geoPlace", "TEXT", false, 0, null, 1));
                        hashMap3.put("idFieldName", new TableInfo.Column("idFieldName", "TEXT", false, 0, null, 1));
                        hashMap3.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
                        hashMap3.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
                        // Unlike in upload, latitude and longitude here are nullable REAL columns,
                        // matching the recent_cemetery_search DDL.
                        TableInfo recentSearchTable = new TableInfo("recent_cemetery_search", hashMap3, new HashSet(0), new HashSet(0));
                        TableInfo existingRecentSearch = TableInfo.read(db, "recent_cemetery_search");
                        if (recentSearchTable.equals(existingRecentSearch)) {
                            HashMap hashMap4 = new HashMap(7);
                            hashMap4.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                            hashMap4.put("first", new TableInfo.Column("first", "TEXT", true, 0, null, 1));
                            hashMap4.put("last", new TableInfo.Column("last", "TEXT", true, 0, null, 1));
                            hashMap4.put("middle", new TableInfo.Column("middle", "TEXT", true, 0, null, 1));
                            hashMap4.put("birth", new TableInfo.Column("birth", "INTEGER", true, 0, null, 1));
                            hashMap4.put("death", new TableInfo.Column("death", "INTEGER", true, 0, null, 1));
                            hashMap4.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
                            // Here id is an INTEGER primary key, and every other pinned column is
                            // NOT NULL.
                            TableInfo pinnedTable = new TableInfo("pinned", hashMap4, new HashSet(0), new HashSet(0));
                            TableInfo existingPinned = TableInfo.read(db, "pinned");
                            if (pinnedTable.equals(existingPinned)) {
                                // All four tables matched their expected shapes, so validation
                                // passes with no message.
                                return new RoomOpenHelper.ValidationResult(true, null);
                            }
                            // Each failure message names the table and its entity class, then
                            // prints the expected and found TableInfo so the differing columns can
                            // be compared.
                            StringBuilder sb4 = new StringBuilder();
                            sb4.append("pinned(com.mirodex.melvolin.storage.Pinned).\n Expected:\n");
                            sb4.append(pinnedTable);
                            sb4.append("\n Found:\n");
                            sb4.append(existingPinned);
                            return new RoomOpenHelper.ValidationResult(false, sb4.toString());
                        }
                        // Reached when upload and pendinguntranscribe matched but
                        // recent_cemetery_search did not; pinned is left unchecked.
                        StringBuilder sb = new StringBuilder();
                        sb.append("recent_cemetery_search(app.database.PlaceKey).\n Expected:\n");
                        sb.append(recentSearchTable);
                        sb.append("\n Found:\n");
                        sb.append(existingRecentSearch);
                        return new RoomOpenHelper.ValidationResult(false, sb.toString());
                    }
                    // Reached when upload matched but pendinguntranscribe did not; the last two
                    // tables are left unchecked.
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("pendinguntranscribe(app.database.PendingUntranscribe).\n Expected:\n");
                    sb2.append(pendingTable);
                    sb2.append("\n Found:\n");
                    sb2.append(existingPending);
                    return new RoomOpenHelper.ValidationResult(false, sb2.toString());
                }
                // Reached when the upload table differs; none of the other tables are checked.
                StringBuilder sb3 = new StringBuilder();
                sb3.append("upload(app.database.UploadItem).\n Expected:\n");
                sb3.append(uploadTable);
                sb3.append("\n Found:\n");
                sb3.append(existingUpload);
                return new RoomOpenHelper.ValidationResult(false, sb3.toString());
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {}
        }, "e3a430e21c8c4fb34889738afca9bd6f", "2eb41d4e62e2dc82cbc3351495720578");
        Context context = configuration.context;
        String name = configuration.name;
        // A null context fails fast with IllegalArgumentException instead of building a helper.
        if (context != null) {
            // Hands the RoomOpenHelper to the configured factory as the open callback, so its
            // delegate methods run when the database is created, upgraded or opened.
            return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // The empty maps mean there are no shadow tables and no views. The tracker watches only
        // these four table names, so observers are notified when writes touch them.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "upload", "pendinguntranscribe", "recent_cemetery_search", "pinned");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws when called on the main thread unless the configuration allows main-thread
        // queries, because the deletes and VACUUM block.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The four DELETEs run in one transaction, so either every table is emptied or, on
            // failure, none is. No foreign keys are declared, so their order does not matter.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `upload`");
            writableDatabase.execSQL("DELETE FROM `pendinguntranscribe`");
            writableDatabase.execSQL("DELETE FROM `recent_cemetery_search`");
            writableDatabase.execSQL("DELETE FROM `pinned`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even when a DELETE throws, and commits only if
            // setTransactionSuccessful was reached.
            super.endTransaction();
            // A full WAL checkpoint copies logged changes into the main file before VACUUM. The
            // cursor is closed at once because only the side effect is wanted.
            writableDatabase.query(new SimpleSQLiteQuery("PRAGMA wal_checkpoint(FULL)")).close();
            // VACUUM rebuilds the file to reclaim pages freed by the DELETEs; it runs only when
            // inTransaction() returns false.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }
}
