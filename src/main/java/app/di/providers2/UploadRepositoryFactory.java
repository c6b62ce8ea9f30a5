package app.di.providers2;

import android.app.Application;

import app.database.PendingUntranscribeDao;
import app.database.UploadDao;
import app.manager.SubmissionRepository;
import app.support.AppPreferences;

import java.util.concurrent.Executor;

/**
 * Every get() queries all five providers and builds a new SubmissionRepository.
 */
public final class UploadRepositoryFactory implements s.a.a {
   public final ApplicationModule2 module;
   public final s.a.a<Application> applicationProvider;
   public final s.a.a<AppPreferences> preferencesProvider;
   public final s.a.a<UploadDao> uploadDaoProvider;
   public final s.a.a<PendingUntranscribeDao> pendingUntranscribeDaoProvider;
   public final s.a.a<Executor> executorProvider;

   public UploadRepositoryFactory(ApplicationModule2 module, s.a.a<Application> applicationProvider, s.a.a<AppPreferences> preferencesProvider, s.a.a<UploadDao> uploadDaoProvider, s.a.a<PendingUntranscribeDao> pendingUntranscribeDaoProvider, s.a.a<Executor> executorProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
      this.preferencesProvider = preferencesProvider;
      this.uploadDaoProvider = uploadDaoProvider;
      this.pendingUntranscribeDaoProvider = pendingUntranscribeDaoProvider;
      this.executorProvider = executorProvider;
   }

   @Override
   public Object get() {
      Application application = this.applicationProvider.get();
      AppPreferences preferences = this.preferencesProvider.get();
      UploadDao uploadDao = this.uploadDaoProvider.get();
      PendingUntranscribeDao pendingUntranscribeDao = this.pendingUntranscribeDaoProvider.get();
      Executor backgroundExecutor = this.executorProvider.get();
      // The constructor takes application, preferences, uploadDao, pendingUntranscribeDao and
      // backgroundExecutor in that order. The executor is passed through as bound, so this factory
      // does not choose the thread.
      SubmissionRepository uploadRepository = new SubmissionRepository(application, preferences, uploadDao, pendingUntranscribeDao, backgroundExecutor);
      o.x.c0.s(uploadRepository, "Cannot return null from a non-@Nullable @Provides method");
      return uploadRepository;
   }
}
