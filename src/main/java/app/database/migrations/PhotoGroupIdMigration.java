/*
 * Room migration from version 4 to 5 that adds a nullable integer column photogroupid to
 * pendinguntranscribe; existing rows get NULL.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class PhotoGroupIdMigration {

    public static Migration migration = new Migration(4, 5) {

        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE " + "pendinguntranscribe" + " ADD COLUMN " + "photogroupid" + " INTEGER");
        }
    };

}
