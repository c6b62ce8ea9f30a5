package app.paging.factories;

import com.mirodex.melvolin.http.services.frontend.VirtualCemeteryService;
import com.mirodex.melvolin.model.VirtualCemetery;

import java.util.concurrent.Executor;

import app.datasource.LoadState;
import app.datasource.VirtualCemeteryDataSource;

import o.n.s_2;

import t.p.c.Intrinsics;

public final class VirtualCemeteryListFactory extends o.r.e.a<Integer, VirtualCemetery> {

    public final s_2<LoadState> networkState = new s_2<LoadState>();

    public final int pageSize;
    public final VirtualCemeteryService virtualCemeteryService;
    public final Executor executor;

    public VirtualCemeteryDataSource dataSource;

    public VirtualCemeteryListFactory(int pageSize, VirtualCemeteryService virtualCemeteryService, Executor executor) {
        super();
        if (virtualCemeteryService == null) {
            Intrinsics.h("virtualCemeteryservice");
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
    public o.r.e<Integer, VirtualCemetery> a() {
        dataSource = new VirtualCemeteryDataSource(this.pageSize, this.virtualCemeteryService, networkState);
        return dataSource;
    }
}
