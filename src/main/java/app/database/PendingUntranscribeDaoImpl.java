package app.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import o.b.k.q_2;
import o.u.b;
import o.u.c;
import o.u.i;
import o.u.k;
import o.w.a.f;
import o.w.a.g.e;

/**
 * Maps PendingUntranscribe to the pendinguntranscribe table. Bind positions follow each query's
 * column list, so a new column means editing both queries, both bind methods and both readers.
 */
public final class PendingUntranscribeDaoImpl implements PendingUntranscribeDao {
    public final i db;
    public final b<PendingUntranscribe> deletionAdapter;
    public final c<PendingUntranscribe> insertionAdapter;
    public final b<PendingUntranscribe> updateAdapter;

    public PendingUntranscribeDaoImpl(i database) {
        this.db = database;
        this.insertionAdapter = new c<PendingUntranscribe>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes on a unique constraint is deleted and this
                // one written in its place instead of failing.
                return "INSERT OR REPLACE INTO `pendinguntranscribe` (`id`,`cemeteryid`,`filepath`,`filename`,`size`,`type`,`tries`,`workid`,`reason`,`cemeteryname`,`photogroupid`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(f statement, PendingUntranscribe pendingUntranscribe) {
                String id = Converters.uuidToString(pendingUntranscribe.getId());
                e program = (e) statement;
                // Position 1 always gets text: a null id becomes "" through uuidToString.
                program.b.bindString(1, id);
                if (pendingUntranscribe.getCemeteryId() == null) {
                    program.b.bindNull(2);
                } else {
                    program.b.bindString(2, pendingUntranscribe.getCemeteryId());
                }
                if (pendingUntranscribe.getFilePath() == null) {
                    program.b.bindNull(3);
                } else {
                    program.b.bindString(3, pendingUntranscribe.getFilePath());
                }
                if (pendingUntranscribe.getFileName() == null) {
                    program.b.bindNull(4);
                } else {
                    program.b.bindString(4, pendingUntranscribe.getFileName());
                }
                // size and tries are primitives, so they are always bound, as 0 when never set.
                program.b.bindLong(5, pendingUntranscribe.getSize());
                if (pendingUntranscribe.getType() == null) {
                    program.b.bindNull(6);
                } else {
                    program.b.bindString(6, pendingUntranscribe.getType());
                }
                program.b.bindLong(7, pendingUntranscribe.getTries());
                // A null workId is stored as "", not NULL.
                String workId = Converters.uuidToString(pendingUntranscribe.workId);
                program.b.bindString(8, workId);
                if (pendingUntranscribe.getReason() == null) {
                    program.b.bindNull(9);
                } else {
                    program.b.bindString(9, pendingUntranscribe.getReason());
                }
                // cemeteryName is a public field and may be null here; a NULL written for it makes
                // both readers fail on that row.
                if (pendingUntranscribe.getCemeteryName() == null) {
                    program.b.bindNull(10);
                } else {
                    program.b.bindString(10, pendingUntranscribe.getCemeteryName());
                }
                if (pendingUntranscribe.getPhotoGroupId() == null) {
                    program.b.bindNull(11);
                } else {
                    program.b.bindLong(11, pendingUntranscribe.getPhotoGroupId().longValue());
                }
            }
        };
        this.deletionAdapter = new b<PendingUntranscribe>(database) {
            @Override
            public String createQuery() {
                // Matches on id alone; the other fields of the passed objects are ignored.
                return "DELETE FROM `pendinguntranscribe` WHERE `id` = ?";
            }

            @Override
            public void bind(f statement, PendingUntranscribe pendingUntranscribe) {
                ((e) statement).b.bindString(1, Converters.uuidToString(pendingUntranscribe.getId()));
            }
        };
        this.updateAdapter = new b<PendingUntranscribe>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint clash fail the statement instead of replacing rows.
                // Parameter 12 is the WHERE id.
                return "UPDATE OR ABORT `pendinguntranscribe` SET `id` = ?,`cemeteryid` = ?,`filepath` = ?,`filename` = ?,`size` = ?,`type` = ?,`tries` = ?,`workid` = ?,`reason` = ?,`cemeteryname` = ?,`photogroupid` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(f statement, PendingUntranscribe pendingUntranscribe) {
                String id = Converters.uuidToString(pendingUntranscribe.getId());
                e program = (e) statement;
                program.b.bindString(1, id);
                if (pendingUntranscribe.getCemeteryId() == null) {
                    program.b.bindNull(2);
                } else {
                    program.b.bindString(2, pendingUntranscribe.getCemeteryId());
                }
                if (pendingUntranscribe.getFilePath() == null) {
                    program.b.bindNull(3);
                } else {
                    program.b.bindString(3, pendingUntranscribe.getFilePath());
                }
                if (pendingUntranscribe.getFileName() == null) {
                    program.b.bindNull(4);
                } else {
                    program.b.bindString(4, pendingUntranscribe.getFileName());
                }
                program.b.bindLong(5, pendingUntranscribe.getSize());
                if (pendingUntranscribe.getType() == null) {
                    program.b.bindNull(6);
                } else {
                    program.b.bindString(6, pendingUntranscribe.getType());
                }
                program.b.bindLong(7, pendingUntranscribe.getTries());
                String workId = Converters.uuidToString(pendingUntranscribe.workId);
                program.b.bindString(8, workId);
                if (pendingUntranscribe.getReason() == null) {
                    program.b.bindNull(9);
                } else {
                    program.b.bindString(9, pendingUntranscribe.getReason());
                }
                if (pendingUntranscribe.getCemeteryName() == null) {
                    program.b.bindNull(10);
                } else {
                    program.b.bindString(10, pendingUntranscribe.getCemeteryName());
                }
                if (pendingUntranscribe.getPhotoGroupId() == null) {
                    program.b.bindNull(11);
                } else {
                    program.b.bindLong(11, pendingUntranscribe.getPhotoGroupId().longValue());
                }
                // The WHERE id is the same value as position 1, so update never changes an id; an
                // object whose id is not stored matches no row.
                program.b.bindString(12, Converters.uuidToString(pendingUntranscribe.getId()));
            }
        };
    }

    @Override
    public void delete(PendingUntranscribe... pendingUntranscribeArr) {
        // setTransactionSuccessful is reached only if the adapter call returns without throwing;
        // endTransaction runs on every path.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.deletionAdapter.a(pendingUntranscribeArr);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insert(PendingUntranscribe... pendingUntranscribeArr) {
        // Same transaction shape as delete: marked successful only when the insert call returns
        // normally.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(pendingUntranscribeArr);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public LiveData<List<PendingUntranscribe>> getAll() {
        // The query takes no parameters, so one instance serves every run of call().
        final k query = k.e("SELECT * FROM pendinguntranscribe", 0);
        return this.db.getInvalidationTracker().b(new String[]{"pendinguntranscribe"}, false, new Callable<List<PendingUntranscribe>>() {
            @Override
            public List<PendingUntranscribe> call() throws Exception {
                // The cursor is closed after each run, but q() is called only from finalize, since
                // every run reuses the same query object.
                Cursor cursor = o.u.q.b.b(PendingUntranscribeDaoImpl.this.db, query, false, null);
                try {
                    // Columns are found by name, so their order in the table does not matter to
                    // this reader.
                    int idColumn = q_2.J(cursor, "id");
                    int cemeteryIdColumn = q_2.J(cursor, "cemeteryid");
                    int filePathColumn = q_2.J(cursor, "filepath");
                    int fileNameColumn = q_2.J(cursor, "filename");
                    int sizeColumn = q_2.J(cursor, "size");
                    int typeColumn = q_2.J(cursor, "type");
                    int triesColumn = q_2.J(cursor, "tries");
                    int workIdColumn = q_2.J(cursor, "workid");
                    int reasonColumn = q_2.J(cursor, "reason");
                    int cemeteryNameColumn = q_2.J(cursor, "cemeteryname");
                    int photoGroupIdColumn = q_2.J(cursor, "photogroupid");
                    // An empty table yields an empty list, never null.
                    ArrayList<PendingUntranscribe> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The constructor's random id and empty defaults are overwritten by the
                        // row's values below.
                        PendingUntranscribe pendingUntranscribe = new PendingUntranscribe();
                        UUID id = Converters.stringToUuid(cursor.getString(idColumn));
                        // id is null only when the id column is NULL; that row then ends the whole
                        // run in an exception instead of being skipped.
                        if (id != null) {
                            pendingUntranscribe.id = id;
                            pendingUntranscribe.cemeteryId = cursor.getString(cemeteryIdColumn);
                            pendingUntranscribe.filePath = cursor.getString(filePathColumn);
                            pendingUntranscribe.fileName = cursor.getString(fileNameColumn);
                            pendingUntranscribe.size = cursor.getLong(sizeColumn);
                            pendingUntranscribe.type = cursor.getString(typeColumn);
                            pendingUntranscribe.tries = cursor.getInt(triesColumn);
                            pendingUntranscribe.workId = Converters.stringToUuid(cursor.getString(workIdColumn));
                            // A NULL reason column also ends the run through setReason's null
                            // check.
                            pendingUntranscribe.setReason(cursor.getString(reasonColumn));
                            String cemeteryName = cursor.getString(cemeteryNameColumn);
                            // cemeteryname must be non-null too; the other text columns may be
                            // NULL and are copied as is.
                            if (cemeteryName != null) {
                                pendingUntranscribe.cemeteryName = cemeteryName;
                                // The isNull test keeps a NULL photogroupid as null instead of
                                // reading it as a number.
                                pendingUntranscribe.photoGroupId = cursor.isNull(photoGroupIdColumn) ? null : Long.valueOf(cursor.getLong(photoGroupIdColumn));
                                arrayList.add(pendingUntranscribe);
                            } else {
                                t.p.c.i.h("<set-?>");
                                throw null;
                            }
                        } else {
                            t.p.c.i.h("<set-?>");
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
                query.q();
            }
        });
    }

    /**
     * Runs on the calling thread and returns a plain object, unlike getAll.
     */
    @Override
    public PendingUntranscribe getById(String str) {
        PendingUntranscribe pendingUntranscribe = null;
        k query = k.e("SELECT * FROM pendinguntranscribe WHERE id = ?", 1);
        query.n(1, str);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = o.u.q.b.b(this.db, query, false, null);
        try {
            int idColumn = q_2.J(cursor, "id");
            int cemeteryIdColumn = q_2.J(cursor, "cemeteryid");
            int filePathColumn = q_2.J(cursor, "filepath");
            int fileNameColumn = q_2.J(cursor, "filename");
            int sizeColumn = q_2.J(cursor, "size");
            int typeColumn = q_2.J(cursor, "type");
            int triesColumn = q_2.J(cursor, "tries");
            int workIdColumn = q_2.J(cursor, "workid");
            int reasonColumn = q_2.J(cursor, "reason");
            int cemeteryNameColumn = q_2.J(cursor, "cemeteryname");
            int photoGroupIdColumn = q_2.J(cursor, "photogroupid");
            // Only the first matching row is read; with none, the method returns null.
            if (cursor.moveToFirst()) {
                pendingUntranscribe = new PendingUntranscribe();
                UUID id = Converters.stringToUuid(cursor.getString(idColumn));
                // Same null rules as getAll: a NULL id, reason or cemeteryname column ends the
                // call in an exception.
                if (id != null) {
                    pendingUntranscribe.id = id;
                    pendingUntranscribe.cemeteryId = cursor.getString(cemeteryIdColumn);
                    pendingUntranscribe.filePath = cursor.getString(filePathColumn);
                    pendingUntranscribe.fileName = cursor.getString(fileNameColumn);
                    pendingUntranscribe.size = cursor.getLong(sizeColumn);
                    pendingUntranscribe.type = cursor.getString(typeColumn);
                    pendingUntranscribe.tries = cursor.getInt(triesColumn);
                    pendingUntranscribe.workId = Converters.stringToUuid(cursor.getString(workIdColumn));
                    pendingUntranscribe.setReason(cursor.getString(reasonColumn));
                    String cemeteryName = cursor.getString(cemeteryNameColumn);
                    if (cemeteryName != null) {
                        pendingUntranscribe.cemeteryName = cemeteryName;
                        pendingUntranscribe.photoGroupId = !cursor.isNull(photoGroupIdColumn) ? Long.valueOf(cursor.getLong(photoGroupIdColumn)) : null;
                    } else {
                        t.p.c.i.h("<set-?>");
                        throw null;
                    }
                } else {
                    t.p.c.i.h("<set-?>");
                    throw null;
                }
            }
            return pendingUntranscribe;
        } finally {
            // Here the query is local to one call, so q() follows the cursor close in finally.
            cursor.close();
            query.q();
        }
    }

    @Override
    public void update(PendingUntranscribe... pendingUntranscribeArr) {
        // Same transaction shape as delete: marked successful only when the update call returns
        // normally.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.updateAdapter.a(pendingUntranscribeArr);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }
}
