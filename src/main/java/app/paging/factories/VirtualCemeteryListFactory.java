/*
 * Supplies VirtualCemeteriesDataSource instances that page through virtual cemeteries using a page
 * size and the virtual cemetery service, with no cemetery id. All sources share networkState. The
 * latest source is held in dataSource for VirtualCemeteryListRetryTask.
 */
package app.paging.factories;

import com.mirodex.melvolin.http.services.frontend.VirtualCemeteryService;
import com.mirodex.melvolin.model.VirtualCemetery;

import java.util.concurrent.Executor;

import app.datasource.LoadState;
import app.datasource.VirtualCemeteriesDataSource;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import kotlin.jvm.internal.Intrinsics;

public final class VirtualCemeteryListFactory extends DataSource.Factory<Integer, VirtualCemetery> {

    /**
     * Owned by the factory rather than by a source, so the same LiveData keeps reporting after an
     * invalidation triggers a new create().
     */
    public final MutableLiveData<LoadState> networkState = new MutableLiveData<LoadState>();

    public final int pageSize;
    public final VirtualCemeteryService virtualCemeteryService;
    public final Executor executor;

    /**
     * Null before the first create(); the retry task throws while it is in that state.
     */
    public VirtualCemeteriesDataSource dataSource;

    public VirtualCemeteryListFactory(int pageSize, VirtualCemeteryService virtualCemeteryService, Executor executor) {
        super();
        if (virtualCemeteryService == null) {
            Intrinsics.checkNotNullParameter(virtualCemeteryService, "virtualCemeteryservice");
            throw null;
        }
        if (executor == null) {
            Intrinsics.checkNotNullParameter(executor, "executor");
            throw null;
        }
        this.pageSize = pageSize;
        this.virtualCemeteryService = virtualCemeteryService;
        this.executor = executor;
    }

    @Override
    public DataSource<Integer, VirtualCemetery> create() {
        dataSource = new VirtualCemeteriesDataSource(this.pageSize, this.virtualCemeteryService, networkState);
        return dataSource;
    }
}
