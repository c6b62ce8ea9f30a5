package app.database.migrations;

public final class UploadRetryMigration {

    /**
     * Adds retry tracking columns to the upload and pending untranscribe tables.
     */
    public static o.u.p.a migration = new o.u.p.a(1, 2) {

        @Override
        public void migrate(o.w.a.b database) {
            o.w.a.g.a db = (o.w.a.g.a) database;
            // SQLite refuses to add a NOT NULL column without a non-null default, so existing rows
            // get tries 0 and reason ''.
            db.b.execSQL("ALTER TABLE " + "upload" + " ADD COLUMN " + "tries" + " INTEGER NOT NULL DEFAULT 0");
            // workid has no default, so rows present before this step hold NULL.
            db.b.execSQL("ALTER TABLE " + "upload" + " ADD COLUMN " + "workid" + " TEXT");
            db.b.execSQL("ALTER TABLE " + "upload" + " ADD COLUMN " + "reason" + " TEXT NOT NULL DEFAULT ''");

            db.b.execSQL("ALTER TABLE " + "pendinguntranscribe" + " ADD COLUMN " + "tries" + " INTEGER NOT NULL DEFAULT 0");
            db.b.execSQL("ALTER TABLE " + "pendinguntranscribe" + " ADD COLUMN " + "workid" + " TEXT");
            db.b.execSQL("ALTER TABLE " + "pendinguntranscribe" + " ADD COLUMN " + "reason" + " TEXT NOT NULL DEFAULT ''");

        }
    };

}
