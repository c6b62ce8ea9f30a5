/*
 * Room migration taking the database from version 2 to 3 by adding one column.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class CemeteryNameMigration {

    public static Migration migration = new Migration(2, 3) {

        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // The DEFAULT '' lets SQLite add a NOT NULL column to rows already in the table.
            db.execSQL("ALTER TABLE " + "pendinguntranscribe" + " ADD COLUMN " + "cemeteryname" + " TEXT NOT NULL DEFAULT ''");

        }
    };

}
