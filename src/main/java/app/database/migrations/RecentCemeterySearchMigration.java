/*
 * Room migration from version 3 to 4 that creates recent_cemetery_search, keyed by a required text
 * id, with every other column nullable.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class RecentCemeterySearchMigration {

    public static Migration migration = new Migration(3, 4) {

        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Coordinates are stored as SQLite REAL, and IF NOT EXISTS skips creation when the
            // table is already present instead of failing the migration.
            db.execSQL(
                    "CREATE TABLE IF NOT EXISTS " + "recent_cemetery_search" + " " +
                            "(`id` TEXT NOT NULL," +
                            " `at` INTEGER," +
                            " `cemeteryName` TEXT," +
                            " `geoPlaceId` INTEGER," +
                            " `geoPlace` TEXT," +
                            " `idFieldName` TEXT," +
                            " `latitude` REAL," +
                            " `longitude` REAL," +
                            " PRIMARY KEY(`id`))");
        }
    };
}
