package app.di.providers2;

import android.app.Application;

import androidx.room.Room;

import app.database.migrations.CemeteryNameMigration;
import app.database.migrations.PhotoGroupIdMigration;
import app.database.migrations.PinnedTableMigration;
import app.database.migrations.RecentCemeterySearchMigration;
import app.database.migrations.UploadRetryMigration;

import com.mirodex.melvolin.storage.FgDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the app's database (FgDatabase_Impl, schema version 6) on every get(); AppComponentImpl
 * wraps this factory in a double check, so the app holds one instance. The five migrations take a
 * file of any version from 1 to 5 up to 6 and keep its rows.
 */
public final class FgDatabaseProvider implements Provider<FgDatabase> {
   public static final String DATABASE_NAME = "fg_database";

   public final DatabaseModule module;
   public final Provider<Application> applicationProvider;

   public FgDatabaseProvider(DatabaseModule module, Provider<Application> applicationProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
   }

   @Override
   public FgDatabase get() {
      Application application = this.applicationProvider.get();
      FgDatabase database = Room.databaseBuilder(application, FgDatabase.class, DATABASE_NAME)
            .addMigrations(UploadRetryMigration.migration, CemeteryNameMigration.migration, RecentCemeterySearchMigration.migration,
                  PhotoGroupIdMigration.migration, PinnedTableMigration.migration)
            .build();
      return Preconditions.checkNotNull(database, "Cannot return null from a non-@Nullable @Provides method");
   }
}
