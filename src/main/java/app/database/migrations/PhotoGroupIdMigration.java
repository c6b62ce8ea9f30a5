package app.database.migrations;

public final class PhotoGroupIdMigration {

    public static o.u.p.a migration = new o.u.p.a(4, 5) {

        @Override
        public void migrate(o.w.a.b database) {
            o.w.a.g.a db = (o.w.a.g.a) database;
            // No default is given, so rows already present get NULL for photogroupid.
            db.b.execSQL("ALTER TABLE " + "pendinguntranscribe" + " ADD COLUMN " + "photogroupid" + " INTEGER");
        }
    };

}
