package app.paging.factories;

import app.datasource.ContributorMemorialDataSource;

import t.p.c.Intrinsics;

public final class ContributorsMemorialsRetryTask implements Runnable {
    public final ContributorsMemorialsFactory factory;

    public ContributorsMemorialsRetryTask(ContributorsMemorialsFactory factory) {
        super();
        this.factory = factory;
    }

    @Override
    public final void run() {
        ContributorMemorialDataSource dataSource = this.factory.dataSource;
        if (dataSource == null) {
            Intrinsics.i("dataSource");
            throw null;
        }

        t.p.b.Function0 retryAction = dataSource.retryAction;
        if (retryAction != null) {
            retryAction.invoke();
        }
    }

}
