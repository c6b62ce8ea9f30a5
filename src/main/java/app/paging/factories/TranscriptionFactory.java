/*
 * Builds TranscriptionDataSource instances for paging untranscribed items, using only the
 * transcription service and the factory's shared networkState LiveData. No page size is passed.
 * The latest source is kept in dataSource so TranscriptionRetryTask can reach its retry action.
 */
package app.paging.factories;

import com.mirodex.melvolin.http.services.frontend.TranscriptionService;
import com.mirodex.melvolin.model.Untranscribed;

import java.util.concurrent.Executor;

import app.datasource.LoadState;
import app.datasource.TranscriptionDataSource;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import kotlin.jvm.internal.Intrinsics;

public final class TranscriptionFactory extends DataSource.Factory<Integer, Untranscribed> {

    public final TranscriptionService transcriptionService;
    public final Executor executor;
    /**
     * Null until create() runs. TranscriptionRetryTask throws if it runs before then.
     */
    public TranscriptionDataSource dataSource;
    /**
     * A single instance for the factory's lifetime, so load-state observers survive source
     * invalidation.
     */
    public final MutableLiveData<LoadState> networkState = new MutableLiveData<LoadState>();

    public TranscriptionFactory(TranscriptionService transcriptionService, Executor executor) {
        super();
        if (transcriptionService == null) {
            Intrinsics.checkNotNullParameter(transcriptionService, "transcriptionService");
            throw null;
        }
        if (executor == null) {
            Intrinsics.checkNotNullParameter(executor, "executor");
            throw null;
        }
        this.transcriptionService = transcriptionService;
        this.executor = executor;
    }

    @Override
    public DataSource<Integer, Untranscribed> create() {
        dataSource = new TranscriptionDataSource(this.transcriptionService, networkState);
        return dataSource;
    }
}
