package app.paging.factories;

import app.datasource.FriendDataSource;

import t.p.c.Intrinsics;

public final class FriendRetryTask implements Runnable {
    public final FriendFactory factory;

    public FriendRetryTask(FriendFactory factory) {
        super();
        this.factory = factory;
    }

    @Override
    public final void run() {
        FriendDataSource dataSource = this.factory.dataSource;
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
