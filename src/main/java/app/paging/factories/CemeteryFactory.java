/*
 * Builds MyCemeteriesDataSource instances for the paging library from the cemetery service. Every
 * instance shares the factory's single networkState LiveData. Each create() call replaces the
 * dataSource field with the newest source, so the field only ever refers to the latest one.
 */
package app.paging.factories;

import com.mirodex.melvolin.http.services.frontend.CemeteryService;
import com.mirodex.melvolin.model.frontend.Cemetery;

import java.util.concurrent.Executor;

import app.datasource.LoadState;
import app.datasource.MyCemeteriesDataSource;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import kotlin.jvm.internal.Intrinsics;

public final class CemeteryFactory extends DataSource.Factory<Integer, Cemetery> {

    /**
     * This LiveData is created once per factory and handed to every data source. A UI observing it
     * keeps the same stream when the paging library invalidates a source and calls create() again.
     */
    public final MutableLiveData<LoadState> networkState = new MutableLiveData<LoadState>();

    public final CemeteryService cemeteryService;

    public MyCemeteriesDataSource dataSource;

    public CemeteryFactory(CemeteryService cemeteryService, Executor executor) {
        super();
        if (cemeteryService == null) {
            Intrinsics.checkNotNullParameter(cemeteryService, "cemeteryService");
            throw null;
        }
        if (executor == null) {
            Intrinsics.checkNotNullParameter(executor, "executor");
            throw null;
        }
        this.cemeteryService = cemeteryService;
    }

    @Override
    public DataSource<Integer, Cemetery> create() {
        dataSource = new MyCemeteriesDataSource(this.cemeteryService, networkState);
        return dataSource;
    }
}
