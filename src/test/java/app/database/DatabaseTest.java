/*
 * Opens the app's Room database through the same provider the app uses and drives each DAO through
 * its write and read paths. Blocking DAO calls run one at a time on a background thread through bg
 * and run. LiveData queries are read with value, which pumps the Robolectric main looper until the
 * first result lands. Each test opens the database with open(), which stores it in db so that
 * tearDown closes it. The last test writes a version 1 file by hand before opening, so the
 * provider's migrations must carry its rows up to version 6.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.di.providers2.DatabaseModule;
import app.di.providers2.FgDatabaseProvider;

import com.mirodex.melvolin.model.CemeteryName;
import com.mirodex.melvolin.model.GeoPlace;
import com.mirodex.melvolin.storage.FgDatabase;
import com.mirodex.melvolin.storage.Pinned;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Opens the database through the app's own provider (file name, migrations) and drives each DAO. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseTest {
    /**
     * Each call is awaited by bg before the test goes on, so calls on this thread never overlap,
     * and an insert has finished before the read after it starts.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private FgDatabase db;

    private FgDatabase open() {
        Application app = RuntimeEnvironment.getApplication();
        // The provider is handed a supplier of the Robolectric application, so the file lands in
        // that application's database folder.
        db = new FgDatabaseProvider(new DatabaseModule(), () -> app).get();
        return db;
    }

    /** Room refuses blocking calls on the main thread, which is the test thread here. */
    private <T> T bg(Callable<T> call) throws Exception {
        // The 10 second bound turns a hung query into a TimeoutException instead of a stuck test;
        // an exception thrown by the call comes back wrapped in an ExecutionException.
        return io.submit(call).get(10, TimeUnit.SECONDS);
    }

    private void run(Runnable r) throws Exception {
        // Lets DAO methods that return nothing go through bg by returning null.
        bg(() -> { r.run(); return null; });
    }

    /** First value the LiveData computes on Room's executor, delivered on the main looper. */
    @SuppressWarnings("unchecked")
    private <T> T value(LiveData<T> live) throws InterruptedException {
        // A fresh object marks "nothing delivered yet", so a LiveData that delivers null still
        // counts as a value and is returned as null.
        Object unset = new Object();
        Object[] box = {unset};
        Observer<T> observer = v -> box[0] = v;
        live.observeForever(observer);
        long end = System.currentTimeMillis() + 10_000;
        // Idling the looper hands over whatever Room has posted so far; the short sleep gives
        // Room's executor time to finish the query between rounds.
        while (box[0] == unset && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Removing the observer stops this LiveData from observing once the value is taken, so a
        // later value() call on the same query starts afresh.
        live.removeObserver(observer);
        assertTrue("no value from LiveData", box[0] != unset);
        return (T) box[0];
    }

    @After
    public void tearDown() {
        if (db != null) {
            db.close();
        }
        // shutdownNow interrupts a call still running after a timed-out test.
        io.shutdownNow();
    }

    @Test
    public void uploadItemInsertQueryUpdateDelete() throws Exception {
        UploadDao dao = open().uploadDao();
        UploadItem item = new UploadItem();
        item.at = new Date(1_600_000_000_000L);
        item.latitude = 51.5;
        item.longitude = -0.12;
        item.memorialId = "1234";
        item.cemeteryId = "77";
        item.filePath = "/data/photo.jpg";
        item.photoType = "grave";
        item.isGeneralMemorialPhoto = true;
        run(() -> dao.insert(item));
        // The key is read from the item after the insert and passed to getById as a string.
        String id = item.id.toString();

        UploadItem read = bg(() -> dao.getById(id));
        assertEquals("1234", read.memorialId);
        assertEquals(item.at, read.at);
        assertTrue(read.isGeneralMemorialPhoto);
        assertEquals(51.5, read.latitude, 0);

        read.setTries(2);
        read.setReason("timeout");
        run(() -> dao.update(read));
        UploadItem updated = bg(() -> dao.getById(id));
        assertEquals(2, updated.getTries());
        assertEquals("timeout", updated.getReason());
        // The update must change the stored row in place rather than add a second one, so getAll
        // still holds exactly one item.
        assertEquals(1, value(dao.getAll()).size());

        run(() -> dao.delete(updated));
        assertNull(bg(() -> dao.getById(id)));
        assertTrue(value(dao.getAll()).isEmpty());
    }

    @Test
    public void pendingUntranscribeInsertQueryUpdateDelete() throws Exception {
        PendingUntranscribeDao dao = open().pendingUntranscribeDao();
        PendingUntranscribe item = new PendingUntranscribe();
        item.cemeteryId = "77";
        item.cemeteryName = "Oak Hill";
        item.filePath = "/data/stone.jpg";
        item.fileName = "stone.jpg";
        item.size = 2048;
        item.type = "image/jpeg";
        item.photoGroupId = 9L;
        run(() -> dao.insert(item));
        String id = item.getId().toString();

        PendingUntranscribe read = bg(() -> dao.getById(id));
        assertEquals("Oak Hill", read.getCemeteryName());
        assertEquals(2048, read.getSize());
        assertEquals(Long.valueOf(9), read.getPhotoGroupId());

        read.setTries(1);
        read.setReason("offline");
        run(() -> dao.update(read));
        List<PendingUntranscribe> all = value(dao.getAll());
        assertEquals(1, all.size());
        assertEquals("offline", all.get(0).getReason());
        assertEquals(1, all.get(0).getTries());

        run(() -> dao.delete(read));
        assertNull(bg(() -> dao.getById(id)));
    }

    @Test
    public void pinInsertQueryReplaceDelete() throws Exception {
        PinnedDao dao = open().pinnedDao();
        Pinned pin = new Pinned();
        pin.pinId = 4242;
        pin.first = "Ada";
        pin.last = "Lovelace";
        pin.birth = 1815;
        pin.death = 1852;
        pin.image = "https://example.invalid/ada.jpg";
        run(() -> dao.insert(pin));
        Pinned read = value(dao.getById(4242));
        assertEquals("Lovelace", read.last);
        assertEquals(1852, read.death);

        pin.middle = "King";
        // Inserting the same pinId again is expected to replace the row: middle becomes "King" and
        // getAll still counts one pin.
        run(() -> dao.insert(pin));
        assertEquals("King", value(dao.getById(4242)).middle);
        assertEquals(1, value(dao.getAll()).size());

        run(() -> dao.delete(pin));
        assertTrue(value(dao.getAll()).isEmpty());
        // After the delete, getById delivers null, and value returns it thanks to its marker
        // object.
        assertNull(value(dao.getById(4242)));
    }

    @Test
    public void recentCemeterySearchInsertQuery() throws Exception {
        PlaceKeyDao dao = open().recentCemeterySearchDao();
        PlaceKey first = new PlaceKey(new CemeteryName("Oak Hill"), new GeoPlace(12, "Springfield", "cityId", 39.8, -89.6));
        first.timestamp = new Date(1000);
        PlaceKey second = new PlaceKey(new CemeteryName("Elm Grove"), null);
        second.timestamp = new Date(2000);
        // Both searches are inserted in one call; getAll is expected to list the newest timestamp
        // first, so second (2000) comes before first (1000).
        run(() -> dao.insert(first, second));

        List<PlaceKey> all = value(dao.getAll());
        assertEquals(2, all.size());
        assertEquals(second.key, all.get(0).key);
        assertNull(all.get(0).place);
        // The place of the first search must survive the round trip, while the second search,
        // saved with a null place, reads back with a null place.
        assertEquals("Springfield", all.get(1).place.getGeoPlace());
        assertEquals("Oak Hill", all.get(1).cemetery.getCemeteryName());

        // Saving the same search again replaces its row and moves it to the top.
        first.timestamp = new Date(3000);
        run(() -> dao.insert(first));
        all = value(dao.getAll());
        assertEquals(2, all.size());
        assertEquals(first.key, all.get(0).key);
    }

    @Test
    public void migratesVersion1FileToVersion6KeepingRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The database folder may not exist yet on the host, and openOrCreateDatabase needs it in
        // place to create the file.
        app.getDatabasePath(FgDatabaseProvider.DATABASE_NAME).getParentFile().mkdirs();
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(FgDatabaseProvider.DATABASE_NAME), null);
        // The version 1 tables are written by hand without the columns later versions add, such as
        // tries, reason, the cemetery name and the photo group id.
        v1.execSQL("CREATE TABLE `upload` (`id` TEXT NOT NULL, `at` INTEGER, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL NOT NULL, `memorialid` TEXT, `photrequestid` TEXT, `isgeneralmemorialphoto` INTEGER NOT NULL, `isfullfillingphotorequest` INTEGER NOT NULL, `cemeteryid` TEXT, `filepath` TEXT, `caption` TEXT, `phototype` TEXT, PRIMARY KEY(`id`))");
        v1.execSQL("CREATE TABLE `pendinguntranscribe` (`id` TEXT NOT NULL, `cemeteryid` TEXT, `filepath` TEXT, `filename` TEXT, `size` INTEGER NOT NULL, `type` TEXT, PRIMARY KEY(`id`))");
        String uploadId = "0f8fad5b-d9cb-469f-a165-70867728950e";
        String pendingId = "7c9e6679-7425-40de-944b-e07fc1f90ae7";
        // caption, phototype and photrequestid stay null, so the migration must carry null columns
        // as well as filled ones.
        v1.execSQL("INSERT INTO upload (id, at, latitude, longitude, altitude, memorialid, isgeneralmemorialphoto, isfullfillingphotorequest, filepath) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{uploadId, 5000L, 1.5, 2.5, 0.0, "99", 0, 1, "/data/old.jpg"});
        v1.execSQL("INSERT INTO pendinguntranscribe (id, cemeteryid, filename, size) VALUES (?, ?, ?, ?)",
                new Object[]{pendingId, "77", "old.jpg", 10L});
        // Room reads this version to decide which migrations to run when the provider opens the
        // file.
        v1.setVersion(1);
        v1.close();

        FgDatabase database = open();
        UploadItem upload = bg(() -> database.uploadDao().getById(uploadId));
        assertEquals("99", upload.memorialId);
        assertEquals("/data/old.jpg", upload.getFilePath());
        assertTrue(upload.isFullfillingPhotoRequest());
        // The upload table had no tries or reason column, so the test expects the migration to
        // fill them with 0 and "".
        assertEquals(0, upload.getTries());
        assertEquals("", upload.getReason());

        PendingUntranscribe pending = bg(() -> database.pendingUntranscribeDao().getById(pendingId));
        assertEquals("old.jpg", pending.getFileName());
        // The cemetery name is expected to default to "", while the photo group id, which the
        // version 1 table never had, is expected to stay null.
        assertEquals("", pending.getCemeteryName());
        assertNull(pending.getPhotoGroupId());

        // The open helper's version must read 6, showing the migrations ran all the way up;
        // getWritableDatabase blocks, so it runs through bg.
        assertEquals(6, bg(() -> database.getOpenHelper().getWritableDatabase().getVersion()).intValue());
        // The pinned and recent-search tables must exist after the migration and start out empty.
        assertTrue(value(database.pinnedDao().getAll()).isEmpty());
        assertTrue(value(database.recentCemeterySearchDao().getAll()).isEmpty());
    }
}
