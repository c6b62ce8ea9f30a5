package app.paging.factories;

import com.mirodex.melvolin.http.services.frontend.MemorialService;
import com.mirodex.melvolin.model.MemorialDetails;
import com.mirodex.melvolin.model.MemorialInCemeterySearchCriteria;

import java.util.concurrent.Executor;

import app.analytics.AnalyticsService;
import app.datasource.LoadState;
import app.datasource.MemorialInCemeteryDataSource;

import o.n.s_2;

import t.p.c.Intrinsics;

public final class MemorialInCemeteryFactory extends o.r.e.a<Integer, MemorialDetails> {

    public final s_2<LoadState> networkState = new s_2<LoadState>();

    public final MemorialInCemeterySearchCriteria criteria;
    public final MemorialService memorialService;
    public final Executor executor;
    public final AnalyticsService analyticsDriver;

    public MemorialInCemeteryDataSource dataSource;

    public MemorialInCemeteryFactory(MemorialInCemeterySearchCriteria criteria, MemorialService memorialService, Executor executor, AnalyticsService analyticsDriver) {
        super();
        if (memorialService == null) {
            Intrinsics.h("memorialService");
            throw null;
        }
        if (executor == null) {
            Intrinsics.h("executor");
            throw null;
        }
        if (analyticsDriver == null) {
            Intrinsics.h("analyticsDriver");
            throw null;
        }
        this.criteria = criteria;
        this.memorialService = memorialService;
        this.executor = executor;
        this.analyticsDriver = analyticsDriver;
    }

    @Override
    public o.r.e<Integer, MemorialDetails> a() {
        dataSource = new MemorialInCemeteryDataSource(criteria, memorialService, networkState, analyticsDriver);
        return dataSource;
    }
}
