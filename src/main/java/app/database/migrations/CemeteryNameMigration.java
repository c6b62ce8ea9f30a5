package app.database.migrations;

public final class CemeteryNameMigration {

    public static o.u.p.a migration = new o.u.p.a(2, 3) {

        @Override
        public void migrate(o.w.a.b database) {
            o.w.a.g.a db = (o.w.a.g.a) database;

            // Existing pending rows get an empty cemeteryname, because a NOT NULL column needs a
            // default here.
            db.b.execSQL("ALTER TABLE " + "pendinguntranscribe" + " ADD COLUMN " + "cemeteryname" + " TEXT NOT NULL DEFAULT ''");

        }
    };

}
