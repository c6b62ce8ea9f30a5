/*
 * Provider that builds a SubmissionRepository from five injected dependencies: the Application,
 * AppPreferences, UploadDao, PendingUntranscribeDao and an Executor. Each get() asks every
 * provider once, in constructor order, and constructs a new repository.
 */
package app.di.providers2;

import android.app.Application;

import app.database.PendingUntranscribeDao;
import app.database.UploadDao;
import app.manager.SubmissionRepository;
import app.support.AppPreferences;

import java.util.concurrent.Executor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UploadRepositoryFactory implements Provider {
   public final ApplicationModule2 module;
   public final Provider<Application> applicationProvider;
   public final Provider<AppPreferences> preferencesProvider;
   public final Provider<UploadDao> uploadDaoProvider;
   public final Provider<PendingUntranscribeDao> pendingUntranscribeDaoProvider;
   /**
    * Whatever Executor this provider yields is the one the repository receives, since this factory
    * picks no thread itself.
    */
   public final Provider<Executor> executorProvider;

   public UploadRepositoryFactory(ApplicationModule2 module, Provider<Application> applicationProvider, Provider<AppPreferences> preferencesProvider, Provider<UploadDao> uploadDaoProvider, Provider<PendingUntranscribeDao> pendingUntranscribeDaoProvider, Provider<Executor> executorProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
      this.preferencesProvider = preferencesProvider;
      this.uploadDaoProvider = uploadDaoProvider;
      this.pendingUntranscribeDaoProvider = pendingUntranscribeDaoProvider;
      this.executorProvider = executorProvider;
   }

   @Override
   public Object get() {
      // Providers are called in this order, and if one throws, the remaining providers are not
      // asked and nothing is built.
      Application application = this.applicationProvider.get();
      AppPreferences preferences = this.preferencesProvider.get();
      UploadDao uploadDao = this.uploadDaoProvider.get();
      PendingUntranscribeDao pendingUntranscribeDao = this.pendingUntranscribeDaoProvider.get();
      Executor backgroundExecutor = this.executorProvider.get();
      // All five parameter types differ, so a misordered argument is caught at compile time.
      SubmissionRepository uploadRepository = new SubmissionRepository(application, preferences, uploadDao, pendingUntranscribeDao, backgroundExecutor);
      Preconditions.checkNotNull(uploadRepository, "Cannot return null from a non-@Nullable @Provides method");
      return uploadRepository;
   }
}
