package app.paging.factories;

import app.datasource.MemorialDataSource;

import t.p.c.Intrinsics;

public final class MemorialSearchRetryTask implements Runnable {
    public final MemorialSearchFactory factory;

    public MemorialSearchRetryTask(MemorialSearchFactory factory) {
        super();
        this.factory = factory;
    }

    @Override
    public final void run() {
        MemorialDataSource dataSource = factory.dataSource;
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
