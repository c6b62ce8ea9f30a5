package app.di.providers2;

import dagger.internal.Preconditions;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import javax.inject.Provider;

/**
 * A small pool for database and paging work off the main thread.
 */
public final class ExecutorProvider implements Provider {
   public final ApplicationModule module;

   public ExecutorProvider(ApplicationModule module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Daemon threads, so pending work never keeps the process alive.
      Executor executor = Executors.newFixedThreadPool(4, runnable -> {
         Thread thread = new Thread(runnable, "fg-io");
         thread.setDaemon(true);
         return thread;
      });
      return Preconditions.checkNotNull(executor, "Cannot return null from a non-@Nullable @Provides method");
   }
}
