package app.paging.factories;

import com.mirodex.melvolin.http.services.frontend.UserService;
import com.mirodex.melvolin.model.ContributorsMemorialsSearchCriteria;
import com.mirodex.melvolin.model.MemorialDetails;

import java.util.concurrent.Executor;

import app.datasource.ContributionType;
import app.datasource.ContributorMemorialDataSource;
import app.datasource.LoadState;

import o.n.s_2;

import t.p.c.Intrinsics;

public final class ContributorsMemorialsFactory extends o.r.e.a<Integer, MemorialDetails> {

    public final s_2<LoadState> networkState = new s_2<LoadState>();

    public final int pageSize;
    public final ContributionType criteria;
    public final UserService userService;
    public final Executor executor;
    public final ContributorsMemorialsSearchCriteria searchCriteria;

    public ContributorMemorialDataSource dataSource;

    public ContributorsMemorialsFactory(int pageSize, ContributionType criteria, UserService userService, Executor executor, ContributorsMemorialsSearchCriteria searchCriteria) {
        super();
        if (userService == null) {
            Intrinsics.h("userService");
            throw null;
        }
        if (executor == null) {
            Intrinsics.h("executor");
            throw null;
        }
        this.pageSize = pageSize;
        this.criteria = criteria;
        this.userService = userService;
        this.executor = executor;
        this.searchCriteria = searchCriteria;
    }

    @Override
    public o.r.e<Integer, MemorialDetails> a() {
        dataSource = new ContributorMemorialDataSource(this.pageSize, this.criteria, this.userService, networkState, this.searchCriteria);
        return dataSource;
    }
}
