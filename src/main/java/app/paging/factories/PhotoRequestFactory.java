package app.paging.factories;

import com.mirodex.melvolin.http.services.frontend.PhotoRequestsService;
import com.mirodex.melvolin.model.frontend.PhotoRequest;

import java.util.concurrent.Executor;

import app.datasource.ContributorPhotoRequestsDataSource;
import app.datasource.LoadState;

import o.n.s_2;

import t.p.c.Intrinsics;

public final class PhotoRequestFactory extends o.r.e.a<Integer, PhotoRequest> {

    public final s_2<LoadState> networkState = new s_2<LoadState>();

    public final int pageSize;
    public final PhotoRequestsService photoRequestsService;

    public ContributorPhotoRequestsDataSource dataSource;

    public PhotoRequestFactory(int pageSize, PhotoRequestsService photoRequestsService, Executor executor) {
        super();
        if (photoRequestsService == null) {
            Intrinsics.h("mPhotoRequestsService");
            throw null;
        }
        if (executor == null) {
            Intrinsics.h("executor");
            throw null;
        }
        this.pageSize = pageSize;
        this.photoRequestsService = photoRequestsService;
    }

    @Override
    public o.r.e<Integer, PhotoRequest> a() {
        dataSource = new ContributorPhotoRequestsDataSource(this.pageSize, networkState, this.photoRequestsService);
        return dataSource;
    }
}
