package app.paging.factories;

import com.mirodex.melvolin.http.services.frontend.VirtualCemeteryService;
import com.mirodex.melvolin.model.MemorialDetails;

import java.util.concurrent.Executor;

import app.datasource.LoadState;
import app.datasource.VirtualCemeteryDataSource2;

import o.n.s_2;

import t.p.c.Intrinsics;

public final class MemorialVirtualCemeteryFactory extends o.r.e.a<Integer, MemorialDetails> {

    public final s_2<LoadState> networkState = new s_2<LoadState>();

    public final int pageSize;
    public final VirtualCemeteryService virtualCemeteryService;
    public final Executor executor;

    public VirtualCemeteryDataSource2 dataSource;

    public MemorialVirtualCemeteryFactory(int pageSize, VirtualCemeteryService virtualCemeteryService, Executor executor) {
        super();
        if (virtualCemeteryService == null) {
            Intrinsics.h("virtualCemeteryService");
            throw null;
        }
        if (executor == null) {
            Intrinsics.h("executor");
            throw null;
        }
        this.pageSize = pageSize;
        this.virtualCemeteryService = virtualCemeteryService;
        this.executor = executor;
    }

    @Override
    public o.r.e<Integer, MemorialDetails> a() {
        dataSource = new VirtualCemeteryDataSource2(this.pageSize, this.virtualCemeteryService, networkState);
        return dataSource;
    }
}
