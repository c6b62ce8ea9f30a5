/*
 * Runnable that re-invokes the retryAction stored on the factory's newest TranscriptionDataSource.
 * It skips the call when none is stored.
 */
package app.paging.factories;

import app.datasource.TranscriptionDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TranscriptionRetryTask implements Runnable {
    public final TranscriptionFactory factory;

    public TranscriptionRetryTask(TranscriptionFactory factory) {
        super();
        this.factory = factory;
    }

    @Override
    public final void run() {
        TranscriptionDataSource dataSource = this.factory.dataSource;
        // Running before the factory has created a source throws
        // UninitializedPropertyAccessException.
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
