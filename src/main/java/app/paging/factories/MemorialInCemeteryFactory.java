/*
 * Produces MemorialInCemeteryDataSource instances for the paging library. Each one gets the search
 * criteria, memorial service, analytics service and the factory's single networkState LiveData.
 * The newest source is remembered in dataSource so MemorialInCemeteryRetryTask can call its retry
 * action. The criteria are fixed at construction, so searching with different criteria needs a new
 * factory.
 */
package app.paging.factories;

import com.mirodex.melvolin.http.services.frontend.MemorialService;
import com.mirodex.melvolin.model.MemorialDetails;
import com.mirodex.melvolin.model.MemorialInCemeterySearchCriteria;

import java.util.concurrent.Executor;

import app.analytics.AnalyticsService;
import app.datasource.LoadState;
import app.datasource.MemorialInCemeteryDataSource;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import kotlin.jvm.internal.Intrinsics;

public final class MemorialInCemeteryFactory extends DataSource.Factory<Integer, MemorialDetails> {

    /**
     * This LiveData outlives each data source. Observers attached once keep seeing states after
     * the paging library invalidates a source and calls create() again.
     */
    public final MutableLiveData<LoadState> networkState = new MutableLiveData<LoadState>();

    public final MemorialInCemeterySearchCriteria criteria;
    public final MemorialService memorialService;
    public final Executor executor;
    public final AnalyticsService analyticsDriver;

    public MemorialInCemeteryDataSource dataSource;

    public MemorialInCemeteryFactory(MemorialInCemeterySearchCriteria criteria, MemorialService memorialService, Executor executor, AnalyticsService analyticsDriver) {
        super();
        // memorialService, executor and analyticsDriver are required and fail fast here with an
        // exception naming the parameter. criteria is not checked and is passed on unchanged.
        if (memorialService == null) {
            Intrinsics.checkNotNullParameter(memorialService, "memorialService");
            throw null;
        }
        if (executor == null) {
            Intrinsics.checkNotNullParameter(executor, "executor");
            throw null;
        }
        if (analyticsDriver == null) {
            Intrinsics.checkNotNullParameter(analyticsDriver, "analyticsDriver");
            throw null;
        }
        this.criteria = criteria;
        this.memorialService = memorialService;
        this.executor = executor;
        this.analyticsDriver = analyticsDriver;
    }

    @Override
    public DataSource<Integer, MemorialDetails> create() {
        dataSource = new MemorialInCemeteryDataSource(criteria, memorialService, networkState, analyticsDriver);
        return dataSource;
    }
}
