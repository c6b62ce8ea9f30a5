/*
 * The PlaceKeyDao binding is served by the database's recentCemeterySearchDao() accessor, so that
 * method must keep returning a PlaceKeyDao for this to compile. A null result throws
 * NullPointerException in Dagger's check.
 */
package app.di.providers2;

import app.database.PlaceKeyDao;

import com.mirodex.melvolin.storage.FgDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out the database's PlaceKeyDao on every get(); the database keeps one instance of it.
 */
public final class PlaceKeyDaoProvider implements Provider<PlaceKeyDao> {
   public final DatabaseModule module;
   public final Provider<FgDatabase> databaseProvider;

   public PlaceKeyDaoProvider(DatabaseModule module, Provider<FgDatabase> databaseProvider) {
      this.module = module;
      this.databaseProvider = databaseProvider;
   }

   @Override
   public PlaceKeyDao get() {
      return Preconditions.checkNotNull(this.databaseProvider.get().recentCemeterySearchDao(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
