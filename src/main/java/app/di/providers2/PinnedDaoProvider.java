package app.di.providers2;

import app.database.PinnedDao;

import com.mirodex.melvolin.storage.FgDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out the database's PinnedDao on every get(); the database keeps one instance of it.
 */
public final class PinnedDaoProvider implements Provider<PinnedDao> {
   public final DatabaseModule module;
   public final Provider<FgDatabase> databaseProvider;

   public PinnedDaoProvider(DatabaseModule module, Provider<FgDatabase> databaseProvider) {
      this.module = module;
      this.databaseProvider = databaseProvider;
   }

   @Override
   public PinnedDao get() {
      return Preconditions.checkNotNull(this.databaseProvider.get().pinnedDao(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
