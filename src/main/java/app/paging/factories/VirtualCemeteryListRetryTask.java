/*
 * Runnable that invokes the retryAction of the factory's latest VirtualCemeteriesDataSource. It
 * does nothing when that source has no action stored.
 */
package app.paging.factories;

import app.datasource.VirtualCemeteriesDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class VirtualCemeteryListRetryTask implements Runnable {
    public final VirtualCemeteryListFactory factory;

    public VirtualCemeteryListRetryTask(VirtualCemeteryListFactory factory) {
        super();
        this.factory = factory;
    }

    @Override
    public final void run() {
        VirtualCemeteriesDataSource dataSource = this.factory.dataSource;
        // Throws UninitializedPropertyAccessException naming dataSource if the factory has not run
        // create() yet.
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
