/*
 * Runnable that invokes the retryAction stored on the factory's current FriendDataSource. It
 * returns without doing anything when no action is stored.
 */
package app.paging.factories;

import app.datasource.FriendDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FriendRetryTask implements Runnable {
    public final FriendFactory factory;

    public FriendRetryTask(FriendFactory factory) {
        super();
        this.factory = factory;
    }

    @Override
    public final void run() {
        FriendDataSource dataSource = this.factory.dataSource;
        // Throws UninitializedPropertyAccessException when the factory has not created a source
        // yet.
        if (dataSource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataSource");
            throw null;
        }

        Function0 retryAction = dataSource.retryAction;
        if (retryAction != null) {
            retryAction.invoke();
        }
    }

}
