package app.paging.factories;

import app.datasource.VirtualCemeteryDataSource;

import t.p.c.Intrinsics;

public final class VirtualCemeteryListRetryTask implements Runnable {
    public final VirtualCemeteryListFactory factory;

    public VirtualCemeteryListRetryTask(VirtualCemeteryListFactory factory) {
        super();
        this.factory = factory;
    }

    @Override
    public final void run() {
        VirtualCemeteryDataSource dataSource = this.factory.dataSource;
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
