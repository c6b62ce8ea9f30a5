package app.di.providers2;

import android.content.Context;
import com.mirodex.melvolin.R;

/**
 * Holds the backend's base URL (string resource backend_base_url) for the five Retrofit instances.
 */
public final class NetworkModule {
   public String baseUrl;

   public NetworkModule() {
   }

   public NetworkModule(Context context) {
      this.baseUrl = context.getString(R.string.backend_base_url);
   }
}
