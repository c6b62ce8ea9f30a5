package app.di.providers2;

import com.mirodex.melvolin.http.serialization.LinkedDocumentAdapter;
import com.mirodex.melvolin.model.frontend.LinkedDocuments;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The app's own Gson (preferences, upload workers). It writes what it reads back, so only the
 * adapter that works both ways is registered; the "Y"/"N" read-only adapters stay with
 * JsonConverterFactory.
 */
public final class GsonProvider implements Provider {
   public final ApplicationModule module;

   public GsonProvider(ApplicationModule module) {
      this.module = module;
   }

   @Override
   public Object get() {
      Gson gson = new GsonBuilder().registerTypeAdapter(LinkedDocuments.class, new LinkedDocumentAdapter()).create();
      return Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable @Provides method");
   }
}
