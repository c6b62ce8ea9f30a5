package app.database.migrations;

/**
 * Creates the pinned table.
 *
 */
public final class PinnedTableMigration {

    public static o.u.p.a migration = new o.u.p.a(5, 6) {

        @Override
        public void migrate(o.w.a.b database) {
            o.w.a.g.a db = (o.w.a.g.a) database;

            // Every column is NOT NULL with no default, so each insert must supply all seven
            // values; id is an INTEGER primary key.
            db.b.
                    execSQL("CREATE TABLE IF NOT EXISTS pinned" +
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
