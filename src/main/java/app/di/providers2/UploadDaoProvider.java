package app.di.providers2;

import app.database.UploadDao;

import com.mirodex.melvolin.storage.FgDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out the database's UploadDao on every get(); the database keeps one instance of it.
 */
public final class UploadDaoProvider implements Provider<UploadDao> {
   public final DatabaseModule module;
   public final Provider<FgDatabase> databaseProvider;

   public UploadDaoProvider(DatabaseModule module, Provider<FgDatabase> databaseProvider) {
      this.module = module;
      this.databaseProvider = databaseProvider;
   }

   @Override
   public UploadDao get() {
      return Preconditions.checkNotNull(this.databaseProvider.get().uploadDao(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
