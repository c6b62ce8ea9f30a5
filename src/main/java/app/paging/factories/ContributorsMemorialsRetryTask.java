/*
 * A Runnable, so it can be handed to any executor. It re-invokes the retryAction of the factory's
 * most recently created ContributorMemorialDataSource and does nothing when that source has no
 * retry action set.
 */
package app.paging.factories;

import app.datasource.ContributorMemorialDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ContributorsMemorialsRetryTask implements Runnable {
    public final ContributorsMemorialsFactory factory;

    public ContributorsMemorialsRetryTask(ContributorsMemorialsFactory factory) {
        super();
        this.factory = factory;
    }

    @Override
    public final void run() {
        ContributorMemorialDataSource dataSource = this.factory.dataSource;
        // If this runs before the factory's create(), it throws
        // UninitializedPropertyAccessException naming dataSource.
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
