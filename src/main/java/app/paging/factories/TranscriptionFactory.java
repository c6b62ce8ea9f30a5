package app.paging.factories;

import com.mirodex.melvolin.http.services.frontend.TranscriptionService;
import com.mirodex.melvolin.model.Untranscribed;

import java.util.concurrent.Executor;

import app.datasource.LoadState;
import app.datasource.TranscriptionDataSource;

import o.n.s_2;

import t.p.c.Intrinsics;

public final class TranscriptionFactory extends o.r.e.a<Integer, Untranscribed> {

    public final TranscriptionService transcriptionService;
    public final Executor executor;
    public TranscriptionDataSource dataSource;
    public final s_2<LoadState> networkState = new s_2<LoadState>();

    public TranscriptionFactory(TranscriptionService transcriptionService, Executor executor) {
        super();
        if (transcriptionService == null) {
            Intrinsics.h("transcriptionService");
            throw null;
        }
        if (executor == null) {
            Intrinsics.h("executor");
            throw null;
        }
        this.transcriptionService = transcriptionService;
        this.executor = executor;
    }

    @Override
    public o.r.e<Integer, Untranscribed> a() {
        dataSource = new TranscriptionDataSource(this.transcriptionService, networkState);
        return dataSource;
    }
}
