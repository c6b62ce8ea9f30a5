package com.mirodex.melvolin.storage;

import android.content.Context;

import app.database.PendingUntranscribeDao;
import app.database.PinnedDao;
import app.database.PlaceKeyDao;
import app.database.UploadDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import o.u.g_2;
import o.u.i;
import o.u.j;
import o.u.q.d;

/**
 * Concrete database over four tables: upload, pendinguntranscribe, recent_cemetery_search and
 * pinned. createAllTables, dropAllTables, clearAllTables and createInvalidationTracker must all
 * name the same tables.
 */
public final class FgDatabase_Impl extends FgDatabase {
    public volatile PendingUntranscribeDao pendingUntranscribeDao;
    public volatile PinnedDao pinnedDao;
    public volatile PlaceKeyDao recentCemeterySearchDao;
    public volatile UploadDao uploadDao;

    @Override // o.u.i
    public o.w.a.c createOpenHelper(o.u.a configuration) {
        // The first hash string passed after this callback must equal the one inserted into
        // room_master_table in createAllTables.
        j openHelper = new j(configuration, new j.a(6) {

            // Every CREATE uses IF NOT EXISTS, so running this on a file that already has the
            // tables keeps them and their rows. Each column list here must match onValidateSchema
            // column for column, or validation fails on the next open. INSERT OR REPLACE with the
            // fixed id 42 keeps a single row in room_master_table.
            @Override // o.u.j.a
            public void createAllTables(o.w.a.b db) {
                ((o.w.a.g.a) db).b.execSQL(
                        "CREATE TABLE IF NOT EXISTS `upload` (`id` TEXT NOT NULL, `at` INTEGER, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL NOT NULL, `memorialid` TEXT, `photrequestid` TEXT, `isgeneralmemorialphoto` INTEGER NOT NULL, `isfullfillingphotorequest` INTEGER NOT NULL, `cemeteryid` TEXT, `filepath` TEXT, `caption` TEXT, `phototype` TEXT, `tries` INTEGER NOT NULL, `workid` TEXT, `reason` TEXT NOT NULL, PRIMARY KEY(`id`))");
                ((o.w.a.g.a) db).b.execSQL(
                        "CREATE TABLE IF NOT EXISTS `pendinguntranscribe` (`id` TEXT NOT NULL, `cemeteryid` TEXT, `filepath` TEXT, `filename` TEXT, `size` INTEGER NOT NULL, `type` TEXT, `tries` INTEGER NOT NULL, `workid` TEXT, `reason` TEXT NOT NULL, `cemeteryname` TEXT NOT NULL, `photogroupid` INTEGER, PRIMARY KEY(`id`))");
                ((o.w.a.g.a) db).b.execSQL(
                        "CREATE TABLE IF NOT EXISTS `recent_cemetery_search` (`id` TEXT NOT NULL, `at` INTEGER, `cemeteryName` TEXT, `geoPlaceId` INTEGER, `geoPlace` TEXT, `idFieldName` TEXT, `latitude` REAL, `longitude` REAL, PRIMARY KEY(`id`))");
                ((o.w.a.g.a) db).b.execSQL(
                        "CREATE TABLE IF NOT EXISTS `pinned` (`id` INTEGER NOT NULL, `first` TEXT NOT NULL, `last` TEXT NOT NULL, `middle` TEXT NOT NULL, `birth` INTEGER NOT NULL, `death` INTEGER NOT NULL, `image` TEXT NOT NULL, PRIMARY KEY(`id`))");
                ((o.w.a.g.a) db).b.execSQL(
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((o.w.a.g.a) db).b.execSQL(
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e3a430e21c8c4fb34889738afca9bd6f')");
            }

            // Drops all four tables, so every stored row is lost, then tells each registered
            // callback about the destructive migration.
            @Override // o.u.j.a
            public void dropAllTables(o.w.a.b db) {
                ((o.w.a.g.a) db).b.execSQL("DROP TABLE IF EXISTS `upload`");
                ((o.w.a.g.a) db).b.execSQL("DROP TABLE IF EXISTS `pendinguntranscribe`");
                ((o.w.a.g.a) db).b.execSQL("DROP TABLE IF EXISTS `recent_cemetery_search`");
                ((o.w.a.g.a) db).b.execSQL("DROP TABLE IF EXISTS `pinned`");
                // mCallbacks is null when no callback was registered; the loop is skipped.
                List<? extends i.b> list = FgDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<? extends i.b> it = list.iterator();
                    while (it.hasNext()) {
                        it.next().onDestructiveMigration(db);
                    }
                }
            }

            // Tables are made in createAllTables; this only forwards the event to callbacks.
            @Override // o.u.j.a
            public void onCreate(o.w.a.b db) {
                List<? extends i.b> list = FgDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<? extends i.b> it = list.iterator();
                    while (it.hasNext()) {
                        it.next().onCreate(db);
                    }
                }
            }

            @Override // o.u.j.a
            public void onOpen(o.w.a.b db) {
                // Stored first so tracker setup and the onOpen callbacks run after this instance
                // already holds the opened db.
                FgDatabase_Impl.this.mDatabase = db;
                FgDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends i.b> list = FgDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<? extends i.b> it = list.iterator();
                    while (it.hasNext()) {
                        it.next().onOpen(db);
                    }
                }
            }

            @Override // o.u.j.a
            public void onPreMigrate(o.w.a.b db) {
                o.u.q.b.a(db);
            }

            // Checks the tables in the order upload, pendinguntranscribe, recent_cemetery_search,
            // pinned and stops at the first mismatch. It then returns false with an Expected/Found
            // message naming that table. It returns true only when all four match. Each map's
            // initial capacity equals that table's column count: 16, 11, 8 and 7.
            @Override // o.u.j.a
            public j.b onValidateSchema(o.w.a.b db) {
                HashMap hashMap = new HashMap(16);
                // In every entry the third argument tracks NOT NULL in the CREATE statement, and
                // the fourth is 1 only for the PRIMARY KEY column and 0 otherwise.
                hashMap.put("id", new d.a("id", "TEXT", true, 1, null, 1));
                hashMap.put("at", new d.a("at", "INTEGER", false, 0, null, 1));
                hashMap.put("latitude", new d.a("latitude", "REAL", true, 0, null, 1));
                hashMap.put("longitude", new d.a("longitude", "REAL", true, 0, null, 1));
                hashMap.put("altitude", new d.a("altitude", "REAL", true, 0, null, 1));
                hashMap.put("memorialid", new d.a("memorialid", "TEXT", false, 0, null, 1));
                hashMap.put("photrequestid", new d.a("photrequestid", "TEXT", false, 0, null, 1));
                hashMap.put("isgeneralmemorialphoto", new d.a("isgeneralmemorialphoto", "INTEGER", true, 0, null, 1));
                hashMap.put("isfullfillingphotorequest", new d.a("isfullfillingphotorequest", "INTEGER", true, 0, null, 1));
                hashMap.put("cemeteryid", new d.a("cemeteryid", "TEXT", false, 0, null, 1));
                hashMap.put("filepath", new d.a("filepath", "TEXT", false, 0, null, 1));
                hashMap.put("caption", new d.a("caption", "TEXT", false, 0, null, 1));
                hashMap.put("phototype", new d.a("phototype", "TEXT", false, 0, null, 1));
                hashMap.put("tries", new d.a("tries", "INTEGER", true, 0, null, 1));
                hashMap.put("workid", new d.a("workid", "TEXT", false, 0, null, 1));
                hashMap.put("reason", new d.a("reason", "TEXT", true, 0, null, 1));
                d uploadTable = new d("upload", hashMap, new HashSet(0), new HashSet(0));
                d existingUpload = d.a(db, "upload");
                if (uploadTable.equals(existingUpload)) {
                    HashMap hashMap2 = new HashMap(11);
                    hashMap2.put("id", new d.a("id", "TEXT", true, 1, null, 1));
                    hashMap2.put("cemeteryid", new d.a("cemeteryid", "TEXT", false, 0, null, 1));
                    hashMap2.put("filepath", new d.a("filepath", "TEXT", false, 0, null, 1));
                    hashMap2.put("filename", new d.a("filename", "TEXT", false, 0, null, 1));
                    hashMap2.put("size", new d.a("size", "INTEGER", true, 0, null, 1));
                    hashMap2.put("type", new d.a("type", "TEXT", false, 0, null, 1));
                    hashMap2.put("tries", new d.a("tries", "INTEGER", true, 0, null, 1));
                    hashMap2.put("workid", new d.a("workid", "TEXT", false, 0, null, 1));
                    hashMap2.put("reason", new d.a("reason", "TEXT", true, 0, null, 1));
                    hashMap2.put("cemeteryname", new d.a("cemeteryname", "TEXT", true, 0, null, 1));
                    hashMap2.put("photogroupid", new d.a("photogroupid", "INTEGER", false, 0, null, 1));
                    d pendingTable = new d("pendinguntranscribe", hashMap2, new HashSet(0), new HashSet(0));
                    d existingPending = d.a(db, "pendinguntranscribe");
                    if (pendingTable.equals(existingPending)) {
                        HashMap hashMap3 = new HashMap(8);
                        hashMap3.put("id", new d.a("id", "TEXT", true, 1, null, 1));
                        hashMap3.put("at", new d.a("at", "INTEGER", false, 0, null, 1));
                        hashMap3.put("cemeteryName", new d.a("cemeteryName", "TEXT", false, 0, null, 1));
                        // Column names in this table are camelCase, unlike the others, and must be
                        // spelled exactly as in its CREATE statement.
                        hashMap3.put("geoPlaceId", new d.a("geoPlaceId", "INTEGER", false, 0, null, 1));
                        hashMap3.put("geoPlace", new d.a("geoPlace", "TEXT", false, 0, null, 1));
                        hashMap3.put("idFieldName", new d.a("idFieldName", "TEXT", false, 0, null, 1));
                        hashMap3.put("latitude", new d.a("latitude", "REAL", false, 0, null, 1));
                        hashMap3.put("longitude", new d.a("longitude", "REAL", false, 0, null, 1));
                        d recentSearchTable = new d("recent_cemetery_search", hashMap3, new HashSet(0), new HashSet(0));
                        d existingRecentSearch = d.a(db, "recent_cemetery_search");
                        if (recentSearchTable.equals(existingRecentSearch)) {
                            HashMap hashMap4 = new HashMap(7);
                            // pinned is the only table whose key is INTEGER; the other three use
                            // TEXT ids.
                            hashMap4.put("id", new d.a("id", "INTEGER", true, 1, null, 1));
                            hashMap4.put("first", new d.a("first", "TEXT", true, 0, null, 1));
                            hashMap4.put("last", new d.a("last", "TEXT", true, 0, null, 1));
                            hashMap4.put("middle", new d.a("middle", "TEXT", true, 0, null, 1));
                            hashMap4.put("birth", new d.a("birth", "INTEGER", true, 0, null, 1));
                            hashMap4.put("death", new d.a("death", "INTEGER", true, 0, null, 1));
                            hashMap4.put("image", new d.a("image", "TEXT", true, 0, null, 1));
                            d pinnedTable = new d("pinned", hashMap4, new HashSet(0), new HashSet(0));
                            d existingPinned = d.a(db, "pinned");
                            if (pinnedTable.equals(existingPinned)) {
                                return new j.b(true, null);
                            }
                            StringBuilder sb4 = new StringBuilder();
                            sb4.append("pinned(com.mirodex.melvolin.storage.Pinned).\n Expected:\n");
                            sb4.append(pinnedTable);
                            sb4.append("\n Found:\n");
                            sb4.append(existingPinned);
                            return new j.b(false, sb4.toString());
                        }
                        StringBuilder sb = new StringBuilder();
                        sb.append("recent_cemetery_search(com.mirodex.melvolin.storage.RecentCemeterySearch).\n Expected:\n");
                        sb.append(recentSearchTable);
                        sb.append("\n Found:\n");
                        sb.append(existingRecentSearch);
                        return new j.b(false, sb.toString());
                    }
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("pendinguntranscribe(com.mirodex.melvolin.storage.PendingUntranscribe).\n Expected:\n");
                    sb2.append(pendingTable);
                    sb2.append("\n Found:\n");
                    sb2.append(existingPending);
                    return new j.b(false, sb2.toString());
                }
                StringBuilder sb3 = new StringBuilder();
                sb3.append("upload(com.mirodex.melvolin.storage.Upload).\n Expected:\n");
                sb3.append(uploadTable);
                sb3.append("\n Found:\n");
                sb3.append(existingUpload);
                return new j.b(false, sb3.toString());
            }

            @Override // o.u.j.a
            public void onPostMigrate(o.w.a.b db) {}
        }, "e3a430e21c8c4fb34889738afca9bd6f", "2eb41d4e62e2dc82cbc3351495720578");
        // Only context is checked; name is passed on as given, null included.
        Context context = configuration.b;
        String name = configuration.c;
        if (context != null) {
            return configuration.a.create(new o.w.a.c.b(context, name, openHelper, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override // o.u.i
    public g_2 createInvalidationTracker() {
        // A table missing from this list gets no change tracking, so add new tables here as well.
        return new g_2(this, new HashMap(0), new HashMap(0), "upload", "pendinguntranscribe", "recent_cemetery_search", "pinned");
    }

    /**
     * Empties all four tables inside one transaction, so either all rows go or, if a DELETE
     * throws, none are committed. It must not run on the main thread.
     */
    @Override // o.u.i
    public void clearAllTables() {
        super.assertNotMainThread();
        o.w.a.b writableDatabase = super.getOpenHelper().N();
        try {
            super.beginTransaction();
            ((o.w.a.g.a) writableDatabase).b.execSQL("DELETE FROM `upload`");
            ((o.w.a.g.a) writableDatabase).b.execSQL("DELETE FROM `pendinguntranscribe`");
            ((o.w.a.g.a) writableDatabase).b.execSQL("DELETE FROM `recent_cemetery_search`");
            ((o.w.a.g.a) writableDatabase).b.execSQL("DELETE FROM `pinned`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block always ends the transaction and then runs the checkpoint and the
            // VACUUM step, even when a DELETE failed.
            super.endTransaction();
            ((o.w.a.g.a) writableDatabase).e(new o.w.a.a("PRAGMA wal_checkpoint(FULL)")).close();
            // VACUUM rebuilds the file to reclaim pages freed by the DELETEs; it runs only when
            // b() returns false.
            if (!((o.w.a.g.a) writableDatabase).b()) {
                ((o.w.a.g.a) writableDatabase).b.execSQL("VACUUM");
            }
        }
    }
}
