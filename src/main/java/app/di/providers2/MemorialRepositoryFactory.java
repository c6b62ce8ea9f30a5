package app.di.providers2;

import android.app.Application;

import app.manager.MemorialManagerImpl;
import com.mirodex.melvolin.http.services.MemorialService;

/**
 * Two MemorialService types share a simple name. The imported one is the http.services type, and
 * the fully qualified one is the frontend type. Keep them in this argument order when calling the
 * MemorialManagerImpl constructor.
 */
public final class MemorialRepositoryFactory implements s.a.a {
   public final ApplicationModule2 module;
   public final s.a.a<Application> applicationProvider;
   public final s.a.a<MemorialService> memorialServiceProvider;
   public final s.a.a<com.mirodex.melvolin.http.services.frontend.MemorialService> frontendMemorialServiceProvider;

   public MemorialRepositoryFactory(ApplicationModule2 module, s.a.a<Application> applicationProvider, s.a.a<MemorialService> memorialServiceProvider, s.a.a<com.mirodex.melvolin.http.services.frontend.MemorialService> frontendMemorialServiceProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
      this.memorialServiceProvider = memorialServiceProvider;
      this.frontendMemorialServiceProvider = frontendMemorialServiceProvider;
   }

   @Override
   public Object get() {
      Application application = this.applicationProvider.get();
      MemorialService memorialService = this.memorialServiceProvider.get();
      com.mirodex.melvolin.http.services.frontend.MemorialService frontendMemorialService = this.frontendMemorialServiceProvider.get();
      MemorialManagerImpl memorialRepository = new MemorialManagerImpl(application, memorialService, frontendMemorialService);
      o.x.c0.s(memorialRepository, "Cannot return null from a non-@Nullable @Provides method");
      return memorialRepository;
   }
}
