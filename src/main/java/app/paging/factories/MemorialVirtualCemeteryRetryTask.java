/*
 * Runnable that invokes the retryAction on the factory's most recent VirtualCemeteryDataSource2.
 * When the source has no action set, it does nothing.
 */
package app.paging.factories;

import app.datasource.VirtualCemeteryDataSource2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MemorialVirtualCemeteryRetryTask implements Runnable {
    public final MemorialVirtualCemeteryFactory factory;

    public MemorialVirtualCemeteryRetryTask(MemorialVirtualCemeteryFactory factory) {
        super();
        this.factory = factory;
    }

    @Override
    public final void run() {
        VirtualCemeteryDataSource2 dataSource = this.factory.dataSource;
        // If no source has been created yet, this throws UninitializedPropertyAccessException
        // naming dataSource.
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
