/*
 * Room migration from version 5 to 6 that adds one table, keyed by an integer id, whose name,
 * birth, death and image columns are all required.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Creates the pinned table.
 *
 */
public final class PinnedTableMigration {

    public static Migration migration = new Migration(5, 6) {

        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // IF NOT EXISTS makes the statement a no-op when a pinned table is already present, so
            // the step cannot fail on a table that exists.
            db.execSQL("CREATE TABLE IF NOT EXISTS pinned" +
                            "(`id` INTEGER NOT NULL," +
                            " `first` TEXT NOT NULL," +
                            " `last` TEXT NOT NULL," +
                            " `middle` TEXT NOT NULL," +
                            " `birth` INTEGER NOT NULL," +
                            " `death` INTEGER NOT NULL," +
                            " `image` TEXT NOT NULL," +
                            " PRIMARY KEY(`id`));");
        }
    };

}
