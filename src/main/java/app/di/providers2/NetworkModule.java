package app.di.providers2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.mirodex.melvolin.R;
import java.util.concurrent.Executor;

/**
 * Holds the backend's base URL (string resource backend_base_url) for the five Retrofit instances.
 */
public final class NetworkModule {
   public String baseUrl;
   /** Retrofit's callbacks run here, on the main thread, as Retrofit does on Android itself. */
   public final Executor mainThread = command -> new Handler(Looper.getMainLooper()).post(command);

   public NetworkModule() {
   }

   public NetworkModule(Context context) {
      this.baseUrl = context.getString(R.string.backend_base_url);
   }
}
