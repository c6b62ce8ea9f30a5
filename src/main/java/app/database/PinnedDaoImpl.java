package app.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.mirodex.melvolin.storage.Pinned;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import o.b.k.q_2;
import o.u.b;
import o.u.c;
import o.u.i;
import o.u.k;
import o.w.a.f;
import o.w.a.g.e;

/**
 * Maps Pinned to the pinned table. The readers need first, last, middle and image non-null, though
 * insert will write NULL for them.
 */
public final class PinnedDaoImpl implements PinnedDao {
    public final i db;
    public final b<Pinned> deletionAdapter;
    public final c<Pinned> insertionAdapter;

    public PinnedDaoImpl(i database) {
        this.db = database;
        this.insertionAdapter = new c<Pinned>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row clashing on a unique constraint is replaced instead of
                // the insert failing.
                return "INSERT OR REPLACE INTO `pinned` (`id`,`first`,`last`,`middle`,`birth`,`death`,`image`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(f statement, Pinned pinned) {
                e program = (e) statement;
                // pinId, birth and death are bound unconditionally; no NULL is ever written to
                // those columns.
                program.b.bindLong(1, pinned.pinId);
                if (pinned.first == null) {
                    program.b.bindNull(2);
                } else {
                    program.b.bindString(2, pinned.first);
                }
                if (pinned.last == null) {
                    program.b.bindNull(3);
                } else {
                    program.b.bindString(3, pinned.last);
                }
                if (pinned.middle == null) {
                    program.b.bindNull(4);
                } else {
                    program.b.bindString(4, pinned.middle);
                }
                program.b.bindLong(5, pinned.birth);
                program.b.bindLong(6, pinned.death);
                if (pinned.image == null) {
                    program.b.bindNull(7);
                } else {
                    program.b.bindString(7, pinned.image);
                }
            }
        };
        this.deletionAdapter = new b<Pinned>(database) {
            @Override
            public String createQuery() {
                // Matches on id alone, so only pinId of the passed object matters.
                return "DELETE FROM `pinned` WHERE `id` = ?";
            }

            @Override
            public void bind(f statement, Pinned pinned) {
                ((e) statement).b.bindLong(1, pinned.pinId);
            }
        };
    }

    @Override
    public void delete(Pinned pinned) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            b<Pinned> adapter = this.deletionAdapter;
            // Every acquire gets exactly one release: on success before marking the transaction,
            // on failure before rethrowing.
            f statement = adapter.acquire();
            try {
                adapter.bind(statement, pinned);
                ((o.w.a.g.f) statement).b();
                adapter.release(statement);
                // Reached only when binding and running the statement did not throw;
                // endTransaction in finally runs on every path.
                this.db.setTransactionSuccessful();
            } catch (Throwable th) {
                adapter.release(statement);
                throw th;
            }
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insert(Pinned... pinnedArr) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(pinnedArr);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public LiveData<List<Pinned>> getAll() {
        // One parameterless query object serves every run; q() is called only from finalize.
        final k query = k.e("SELECT * FROM pinned", 0);
        return this.db.getInvalidationTracker().b(new String[]{"pinned"}, false, new Callable<List<Pinned>>() {
            @Override
            public List<Pinned> call() throws Exception {
                Cursor cursor = o.u.q.b.b(PinnedDaoImpl.this.db, query, false, null);
                try {
                    int idColumn = q_2.J(cursor, "id");
                    int firstColumn = q_2.J(cursor, "first");
                    int lastColumn = q_2.J(cursor, "last");
                    int middleColumn = q_2.J(cursor, "middle");
                    int birthColumn = q_2.J(cursor, "birth");
                    int deathColumn = q_2.J(cursor, "death");
                    int imageColumn = q_2.J(cursor, "image");
                    // An empty table yields an empty list, never null.
                    ArrayList<Pinned> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Pinned pinned = new Pinned();
                        pinned.pinId = cursor.getInt(idColumn);
                        String first = cursor.getString(firstColumn);
                        // A NULL in first, last, middle or image ends the whole run in an
                        // exception; birth and death need no check.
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
                                        arrayList.add(pinned);
                                    } else {
                                        t.p.c.i.h("<set-?>");
                                        throw null;
                                    }
                                } else {
                                    t.p.c.i.h("<set-?>");
                                    throw null;
                                }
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

    @Override
    public LiveData<Pinned> getById(int i) {
        // The id is bound once when the LiveData is built, so every run of call() uses that same
        // id.
        final k query = k.e("SELECT * FROM pinned WHERE id = ?", 1);
        query.h(1, i);
        return this.db.getInvalidationTracker().b(new String[]{"pinned"}, false, new Callable<Pinned>() {
            @Override
            public Pinned call() throws Exception {
                Pinned pinned = null;
                Cursor cursor = o.u.q.b.b(PinnedDaoImpl.this.db, query, false, null);
                try {
                    int idColumn = q_2.J(cursor, "id");
                    int firstColumn = q_2.J(cursor, "first");
                    int lastColumn = q_2.J(cursor, "last");
                    int middleColumn = q_2.J(cursor, "middle");
                    int birthColumn = q_2.J(cursor, "birth");
                    int deathColumn = q_2.J(cursor, "death");
                    int imageColumn = q_2.J(cursor, "image");
                    // Only the first matching row is read; with none, call() returns null.
                    if (cursor.moveToFirst()) {
                        pinned = new Pinned();
                        pinned.pinId = cursor.getInt(idColumn);
                        String first = cursor.getString(firstColumn);
                        // Same rules as getAll: a NULL in first, last, middle or image ends the
                        // run in an exception.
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
                                        t.p.c.i.h("<set-?>");
                                        throw null;
                                    }
                                } else {
                                    t.p.c.i.h("<set-?>");
                                    throw null;
                                }
                            } else {
                                t.p.c.i.h("<set-?>");
                                throw null;
                            }
                        } else {
                            t.p.c.i.h("<set-?>");
                            throw null;
                        }
                    }
                    return pinned;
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
}
