package app.paging.factories;

import com.mirodex.melvolin.http.services.frontend.FriendService;
import com.mirodex.melvolin.model.Friend;

import java.util.concurrent.Executor;

import app.datasource.FriendDataSource;
import app.datasource.LoadState;

import o.n.s_2;

import t.p.c.Intrinsics;

public final class FriendFactory extends o.r.e.a<Integer, Friend> {

    public final s_2<LoadState> networkState = new s_2<LoadState>();

    public final int pageSize;
    public final FriendService friendService;
    public final Executor executor;

    public FriendDataSource dataSource;

    public FriendFactory(int pageSize, FriendService friendService, Executor executor) {
        super();
        if (friendService == null) {
            Intrinsics.h("friendService");
            throw null;
        }
        if (executor == null) {
            Intrinsics.h("executor");
            throw null;
        }
        this.pageSize = pageSize;
        this.friendService = friendService;
        this.executor = executor;
    }

    @Override
    public o.r.e<Integer, Friend> a() {
        dataSource = new FriendDataSource(this.pageSize, this.friendService, networkState);
        return dataSource;
    }
}
