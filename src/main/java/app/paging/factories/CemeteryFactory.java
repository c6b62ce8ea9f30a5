package app.paging.factories;

import com.mirodex.melvolin.http.services.frontend.CemeteryService;
import com.mirodex.melvolin.model.frontend.Cemetery;

import java.util.concurrent.Executor;

import app.datasource.LoadState;
import app.datasource.MyCemeteriesDataSource;

import o.n.s_2;

import t.p.c.Intrinsics;

public final class CemeteryFactory extends o.r.e.a<Integer, Cemetery> {

    public final s_2<LoadState> networkState = new s_2<LoadState>();

    public final CemeteryService cemeteryService;

    public MyCemeteriesDataSource dataSource;

    public CemeteryFactory(CemeteryService cemeteryService, Executor executor) {
        super();
        if (cemeteryService == null) {
            Intrinsics.h("cemeteryService");
            throw null;
        }
        if (executor == null) {
            Intrinsics.h("executor");
            throw null;
        }
        this.cemeteryService = cemeteryService;
    }

    @Override
    public o.r.e<Integer, Cemetery> a() {
        dataSource = new MyCemeteriesDataSource(this.cemeteryService, networkState);
        return dataSource;
    }
}
