/*
 * Supplies ContributorMemorialDataSource instances to the paging library. Each one receives the
 * page size, contribution type, user service, search criteria and the factory-wide networkState.
 * The latest source is kept in dataSource so ContributorsMemorialsRetryTask can reach its retry
 * action. That field stays null until create() has run once.
 */
package app.paging.factories;

import com.mirodex.melvolin.http.services.frontend.UserService;
import com.mirodex.melvolin.model.ContributorsMemorialsSearchCriteria;
import com.mirodex.melvolin.model.MemorialDetails;

import java.util.concurrent.Executor;

import app.datasource.ContributionType;
import app.datasource.ContributorMemorialDataSource;
import app.datasource.LoadState;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import kotlin.jvm.internal.Intrinsics;

public final class ContributorsMemorialsFactory extends DataSource.Factory<Integer, MemorialDetails> {

    /**
     * A single LiveData outlives every data source this factory creates. Load-state observers stay
     * attached when paging invalidates a source and asks for a new one.
     */
    public final MutableLiveData<LoadState> networkState = new MutableLiveData<LoadState>();

    public final int pageSize;
    public final ContributionType criteria;
    public final UserService userService;
    public final Executor executor;
    public final ContributorsMemorialsSearchCriteria searchCriteria;

    public ContributorMemorialDataSource dataSource;

    public ContributorsMemorialsFactory(int pageSize, ContributionType criteria, UserService userService, Executor executor, ContributorsMemorialsSearchCriteria searchCriteria) {
        super();
        // Only userService and executor are null-checked here. criteria and searchCriteria are not
        // checked and reach the data source exactly as given.
        if (userService == null) {
            Intrinsics.checkNotNullParameter(userService, "userService");
            throw null;
        }
        if (executor == null) {
            Intrinsics.checkNotNullParameter(executor, "executor");
            throw null;
        }
        this.pageSize = pageSize;
        this.criteria = criteria;
        this.userService = userService;
        this.executor = executor;
        this.searchCriteria = searchCriteria;
    }

    @Override
    public DataSource<Integer, MemorialDetails> create() {
        dataSource = new ContributorMemorialDataSource(this.pageSize, this.criteria, this.userService, networkState, this.searchCriteria);
        return dataSource;
    }
}
