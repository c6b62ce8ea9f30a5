/*
 * Runnable that asks the factory's latest MemorialInCemeteryDataSource to run its stored
 * retryAction. When no action is stored, the call is skipped.
 */
package app.paging.factories;

import app.datasource.MemorialInCemeteryDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MemorialInCemeteryRetryTask implements Runnable {
    public final MemorialInCemeteryFactory factory;

    public MemorialInCemeteryRetryTask(MemorialInCemeteryFactory factory) {
        super();
        this.factory = factory;
    }

    @Override
    public final void run() {
        MemorialInCemeteryDataSource dataSource = this.factory.dataSource;
        // Running this before create() throws UninitializedPropertyAccessException naming
        // dataSource.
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
