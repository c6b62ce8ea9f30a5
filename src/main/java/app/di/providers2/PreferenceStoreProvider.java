/*
 * Each get() constructs a new AppPreferencesImpl, passing the Application and the Gson fetched
 * from their providers at call time, then applies Dagger's non-null check. The preferences receive
 * whichever Gson instance gsonProvider is bound to; this class registers no adapters of its own.
 */
package app.di.providers2;

import android.app.Application;
import app.support.AppPreferencesImpl;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the AppPreferences store from the application and gson.
 */
public final class PreferenceStoreProvider implements Provider {
   public final RepositoryModule module;
   public final Provider<Application> applicationProvider;
   public final Provider<Gson> gsonProvider;

   public PreferenceStoreProvider(RepositoryModule module, Provider<Application> applicationProvider, Provider<Gson> gsonProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
      this.gsonProvider = gsonProvider;
   }

   @Override
   public Object get() {
      AppPreferencesImpl preferences = new AppPreferencesImpl(applicationProvider.get(), gsonProvider.get());
      return Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
   }
}
