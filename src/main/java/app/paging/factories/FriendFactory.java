/*
 * Creates FriendDataSource instances from a page size and the friend service. Each instance
 * reports load progress through the one networkState LiveData owned by the factory. dataSource is
 * reassigned on every create(), so FriendRetryTask always reaches the newest source.
 */
package app.paging.factories;

import com.mirodex.melvolin.http.services.frontend.FriendService;
import com.mirodex.melvolin.model.Friend;

import java.util.concurrent.Executor;

import app.datasource.FriendDataSource;
import app.datasource.LoadState;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import kotlin.jvm.internal.Intrinsics;

public final class FriendFactory extends DataSource.Factory<Integer, Friend> {

    /**
     * Every source created here shares this LiveData, so observers keep one stream of load states
     * across invalidations.
     */
    public final MutableLiveData<LoadState> networkState = new MutableLiveData<LoadState>();

    public final int pageSize;
    public final FriendService friendService;
    public final Executor executor;

    /**
     * Null until create() is first called, and overwritten by each later call.
     */
    public FriendDataSource dataSource;

    public FriendFactory(int pageSize, FriendService friendService, Executor executor) {
        super();
        if (friendService == null) {
            Intrinsics.checkNotNullParameter(friendService, "friendService");
            throw null;
        }
        if (executor == null) {
            Intrinsics.checkNotNullParameter(executor, "executor");
            throw null;
        }
        this.pageSize = pageSize;
        this.friendService = friendService;
        this.executor = executor;
    }

    @Override
    public DataSource<Integer, Friend> create() {
        dataSource = new FriendDataSource(this.pageSize, this.friendService, networkState);
        return dataSource;
    }
}
