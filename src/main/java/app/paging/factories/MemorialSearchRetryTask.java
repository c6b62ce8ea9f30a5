/*
 * Runnable that re-runs the retryAction of the factory's newest SearchMemorialDataSource. It does
 * nothing when that source holds no action.
 */
package app.paging.factories;

import app.datasource.SearchMemorialDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MemorialSearchRetryTask implements Runnable {
    public final MemorialSearchFactory factory;

    public MemorialSearchRetryTask(MemorialSearchFactory factory) {
        super();
        this.factory = factory;
    }

    @Override
    public final void run() {
        SearchMemorialDataSource dataSource = factory.dataSource;
        // Throws UninitializedPropertyAccessException if the factory's create() has not been
        // called yet.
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
