package app.paging.factories;

import com.mirodex.melvolin.http.services.frontend.VirtualCemeteryService;
import com.mirodex.melvolin.model.VirtualCemetery;

import java.util.concurrent.Executor;

import app.datasource.LoadState;
import app.datasource.VirtualCemeteryDataSource3;

import o.n.s_2;

import t.p.c.Intrinsics;

public final class VirtualCemeteryFactory extends o.r.e.a<Integer, VirtualCemetery> {

    public final s_2<LoadState> networkState = new s_2<LoadState>();

    public final int cemeteryId;
    public final int pageSize;
    public final VirtualCemeteryService virtualCemeteryService;

    public VirtualCemeteryDataSource3 dataSource;

    public VirtualCemeteryFactory(int cemeteryId, int pageSize, VirtualCemeteryService virtualCemeteryService, Executor executor) {
        super();
        if (virtualCemeteryService == null) {
            Intrinsics.h("virtualCemeteryservice");
            throw null;
        }
        if (executor == null) {
            Intrinsics.h("executor");
            throw null;
        }
        this.cemeteryId = cemeteryId;
        this.pageSize = pageSize;
        this.virtualCemeteryService = virtualCemeteryService;

    }

    @Override

            public  o.r.e<Integer, VirtualCemetery> a() {
                 this.dataSource =  new VirtualCemeteryDataSource3(this.cemeteryId, this.pageSize, this.virtualCemeteryService, networkState);
                 return this.dataSource;
    }
}
