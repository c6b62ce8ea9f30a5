/*
 * Supplies the paging library with VirtualCemeteryDataSource2 instances built from a page size and
 * the virtual cemetery service. Every source reports through the same networkState LiveData owned
 * here. The newest source is kept in dataSource for MemorialVirtualCemeteryRetryTask.
 */
package app.paging.factories;

import com.mirodex.melvolin.http.services.frontend.VirtualCemeteryService;
import com.mirodex.melvolin.model.MemorialDetails;

import java.util.concurrent.Executor;

import app.datasource.LoadState;
import app.datasource.VirtualCemeteryDataSource2;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import kotlin.jvm.internal.Intrinsics;

public final class MemorialVirtualCemeteryFactory extends DataSource.Factory<Integer, MemorialDetails> {

    /**
     * Created with the factory rather than per source. A screen observing it keeps the same stream
     * when paging recreates the source.
     */
    public final MutableLiveData<LoadState> networkState = new MutableLiveData<LoadState>();

    public final int pageSize;
    public final VirtualCemeteryService virtualCemeteryService;
    public final Executor executor;

    /**
     * Null until the first create() call; each later call overwrites it with the new source.
     */
    public VirtualCemeteryDataSource2 dataSource;

    public MemorialVirtualCemeteryFactory(int pageSize, VirtualCemeteryService virtualCemeteryService, Executor executor) {
        super();
        if (virtualCemeteryService == null) {
            Intrinsics.checkNotNullParameter(virtualCemeteryService, "virtualCemeteryService");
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
    public DataSource<Integer, MemorialDetails> create() {
        dataSource = new VirtualCemeteryDataSource2(this.pageSize, this.virtualCemeteryService, networkState);
        return dataSource;
    }
}
