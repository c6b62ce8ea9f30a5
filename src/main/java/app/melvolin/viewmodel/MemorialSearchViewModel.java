/*
 * Runs paged searches for the memorials in a cemetery. Each search call builds a
 * MemorialInCemeteryFactory from the criteria plus the injected service, executor and analytics.
 * It then wraps that factory in a LivePagedListBuilder that uses the shared paging config from
 * PagedViewModel.
 */
package app.melvolin.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import app.analytics.AnalyticsService;
import app.paging.factories.MemorialInCemeteryFactory;
import com.mirodex.melvolin.http.services.frontend.MemorialService;
import com.mirodex.melvolin.model.MemorialDetails;
import com.mirodex.melvolin.model.MemorialInCemeterySearchCriteria;

import java.util.concurrent.Executor;

public final class MemorialSearchViewModel extends PagedViewModel {
   public final MemorialService memorialService;
   public final Executor executor;
   public final AnalyticsService analyticsDriver;
   public MemorialInCemeteryFactory dataSourceFactory;
   public MemorialInCemeterySearchCriteria searchCriteria;
   public LiveData<PagedList<MemorialDetails>> memorialSearchResults;

   public MemorialSearchViewModel(MemorialService mMemorialService, Executor executor, AnalyticsService analyticsDriver) {
      super();
      this.memorialService = mMemorialService;
      this.executor = executor;
      this.analyticsDriver = analyticsDriver;
   }

   /**
    * Starts a new paged search of one cemetery's memorials; dataSourceFactory then holds the
    * factory whose networkState reports the load.
    */
   public final LiveData<PagedList<MemorialDetails>> search(MemorialInCemeterySearchCriteria criteria) {
      this.searchCriteria = criteria;
      // Each search replaces the old factory and results with new ones. Anything watching the
      // previous dataSourceFactory or results LiveData must subscribe again to the newly returned
      // value.
      this.dataSourceFactory = new MemorialInCemeteryFactory(criteria, this.memorialService, this.executor, this.analyticsDriver);
      // Page fetches run on the injected executor rather than on the builder's default fetch
      // executor.
      this.memorialSearchResults = new LivePagedListBuilder<>(this.dataSourceFactory, getPagedListConfig()).setFetchExecutor(this.executor).build();
      return this.memorialSearchResults;
   }
}
