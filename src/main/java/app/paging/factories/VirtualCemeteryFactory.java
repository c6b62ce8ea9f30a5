/*
 * Creates VirtualCemeteryDataSource3 instances scoped to one cemetery id and page size, using the
 * virtual cemetery service and the factory's shared networkState LiveData. The id is fixed per
 * factory, so showing another cemetery needs a new factory. Each create() replaces dataSource with
 * the newest source.
 */
package app.paging.factories;

import com.mirodex.melvolin.http.services.frontend.VirtualCemeteryService;
import com.mirodex.melvolin.model.VirtualCemetery;

import java.util.concurrent.Executor;

import app.datasource.LoadState;
import app.datasource.VirtualCemeteryDataSource3;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import kotlin.jvm.internal.Intrinsics;

public final class VirtualCemeteryFactory extends DataSource.Factory<Integer, VirtualCemetery> {

    /**
     * Shared by every source this factory creates, so observers of load state stay attached across
     * invalidations.
     */
    public final MutableLiveData<LoadState> networkState = new MutableLiveData<LoadState>();

    /**
     * Passed unchanged to every data source; no range check is done here.
     */
    public final int cemeteryId;
    public final int pageSize;
    public final VirtualCemeteryService virtualCemeteryService;

    /**
     * Null until create() is first called.
     */
    public VirtualCemeteryDataSource3 dataSource;

    public VirtualCemeteryFactory(int cemeteryId, int pageSize, VirtualCemeteryService virtualCemeteryService, Executor executor) {
        super();
        if (virtualCemeteryService == null) {
            Intrinsics.checkNotNullParameter(virtualCemeteryService, "virtualCemeteryservice");
            throw null;
        }
        if (executor == null) {
            Intrinsics.checkNotNullParameter(executor, "executor");
            throw null;
        }
        this.cemeteryId = cemeteryId;
        this.pageSize = pageSize;
        this.virtualCemeteryService = virtualCemeteryService;

    }

    @Override

            public  DataSource<Integer, VirtualCemetery> create() {
                 this.dataSource =  new VirtualCemeteryDataSource3(this.cemeteryId, this.pageSize, this.virtualCemeteryService, networkState);
                 return this.dataSource;
    }
}
