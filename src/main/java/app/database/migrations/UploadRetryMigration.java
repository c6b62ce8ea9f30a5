/*
 * Room migration from version 1 to 2, the lowest version step among these migrations, applying the
 * same three-column change to two tables.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class UploadRetryMigration {

    /**
     * Adds retry tracking columns to the upload and pending untranscribe tables.
     */
    public static Migration migration = new Migration(1, 2) {

        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Existing rows get tries 0 and reason '' because SQLite needs a default to add a NOT
            // NULL column; workid has no default and starts as NULL.
            db.execSQL("ALTER TABLE " + "upload" + " ADD COLUMN " + "tries" + " INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE " + "upload" + " ADD COLUMN " + "workid" + " TEXT");
            db.execSQL("ALTER TABLE " + "upload" + " ADD COLUMN " + "reason" + " TEXT NOT NULL DEFAULT ''");

            // The same three columns, with the same defaults, are added to pendinguntranscribe.
            db.execSQL("ALTER TABLE " + "pendinguntranscribe" + " ADD COLUMN " + "tries" + " INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE " + "pendinguntranscribe" + " ADD COLUMN " + "workid" + " TEXT");
            db.execSQL("ALTER TABLE " + "pendinguntranscribe" + " ADD COLUMN " + "reason" + " TEXT NOT NULL DEFAULT ''");

        }
    };

}
