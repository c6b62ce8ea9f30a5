package app.paging.factories;

import app.datasource.VirtualCemeteryDataSource2;

import t.p.c.Intrinsics;

public final class MemorialVirtualCemeteryRetryTask implements Runnable {
    public final MemorialVirtualCemeteryFactory factory;

    public MemorialVirtualCemeteryRetryTask(MemorialVirtualCemeteryFactory factory) {
        super();
        this.factory = factory;
    }

    @Override
    public final void run() {
        VirtualCemeteryDataSource2 dataSource = this.factory.dataSource;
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
