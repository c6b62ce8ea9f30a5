/*
 * Creates ContributorPhotoRequestsDataSource instances from a page size and the photo requests
 * service. Each instance reports through the factory's shared networkState LiveData. The data
 * source takes its arguments in a different order from this constructor: page size, then
 * networkState, then service.
 */
package app.paging.factories;

import com.mirodex.melvolin.http.services.frontend.PhotoRequestsService;
import com.mirodex.melvolin.model.frontend.PhotoRequest;

import java.util.concurrent.Executor;

import app.datasource.ContributorPhotoRequestsDataSource;
import app.datasource.LoadState;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoRequestFactory extends DataSource.Factory<Integer, PhotoRequest> {

    /**
     * One LiveData for the factory's lifetime. Observers keep receiving states after a source is
     * invalidated and replaced.
     */
    public final MutableLiveData<LoadState> networkState = new MutableLiveData<LoadState>();

    public final int pageSize;
    public final PhotoRequestsService photoRequestsService;

    /**
     * Holds the most recently created source. It is null until create() first runs and is replaced
     * on each later call.
     */
    public ContributorPhotoRequestsDataSource dataSource;

    public PhotoRequestFactory(int pageSize, PhotoRequestsService photoRequestsService, Executor executor) {
        super();
        // Both object arguments must be non-null. pageSize is not range-checked here and goes to
        // the data source unchanged.
        if (photoRequestsService == null) {
            Intrinsics.checkNotNullParameter(photoRequestsService, "mPhotoRequestsService");
            throw null;
        }
        if (executor == null) {
            Intrinsics.checkNotNullParameter(executor, "executor");
            throw null;
        }
        this.pageSize = pageSize;
        this.photoRequestsService = photoRequestsService;
    }

    @Override
    public DataSource<Integer, PhotoRequest> create() {
        dataSource = new ContributorPhotoRequestsDataSource(this.pageSize, networkState, this.photoRequestsService);
        return dataSource;
    }
}
