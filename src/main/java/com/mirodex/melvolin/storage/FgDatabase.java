/*
 * Declares the Room database as four abstract DAO accessors. FgDatabase_Impl supplies the DAO
 * instances and creates, checks and clears the tables behind them.
 */
package com.mirodex.melvolin.storage;

import androidx.room.RoomDatabase;

import app.database.PendingUntranscribeDao;
import app.database.PinnedDao;
import app.database.PlaceKeyDao;
import app.database.UploadDao;

public abstract class FgDatabase extends RoomDatabase {
    public abstract UploadDao uploadDao();

    public abstract PendingUntranscribeDao pendingUntranscribeDao();

    public abstract PinnedDao pinnedDao();

    public abstract PlaceKeyDao recentCemeterySearchDao();
}
