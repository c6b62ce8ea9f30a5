/*
 * Each get() fetches the database from databaseProvider and returns its pendingUntranscribeDao()
 * after Dagger's non-null check. A null DAO therefore fails here, at injection time, with a
 * NullPointerException rather than later at first use, and the database is looked up anew on every
 * call.
 */
package app.di.providers2;

import app.database.PendingUntranscribeDao;

import com.mirodex.melvolin.storage.FgDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out the database's PendingUntranscribeDao on every get(); the database keeps one instance of it.
 */
public final class PendingUntranscribeDaoProvider implements Provider<PendingUntranscribeDao> {
   public final DatabaseModule module;
   public final Provider<FgDatabase> databaseProvider;

   public PendingUntranscribeDaoProvider(DatabaseModule module, Provider<FgDatabase> databaseProvider) {
      this.module = module;
      this.databaseProvider = databaseProvider;
   }

   @Override
   public PendingUntranscribeDao get() {
      return Preconditions.checkNotNull(this.databaseProvider.get().pendingUntranscribeDao(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
