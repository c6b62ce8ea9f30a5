package app.database.migrations;

public final class RecentCemeterySearchMigration {

    public static o.u.p.a migration = new o.u.p.a(3, 4) {

        @Override
        public void migrate(o.w.a.b database) {
            o.w.a.g.a db = (o.w.a.g.a) database;

            // IF NOT EXISTS makes a repeated run harmless. Only id is required, and as the primary
            // key it allows one row per id; every other column may be NULL.
            db.b.execSQL(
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
