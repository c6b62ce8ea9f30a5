package app.datasource;

import android.util.Log;

import com.mirodex.melvolin.http.services.frontend.TranscriptionService;
import com.mirodex.melvolin.model.Untranscribed;

import java.net.SocketTimeoutException;
import java.util.List;

import o.n.s_2;
import o.r.m_2;

import w.e0;

/**
 * Loads untranscribed memorials from transcriptionService and reports each step to stateLiveData.
 * retryAction stays null until a load fails, and a later success does not clear it.
 */
public final class TranscriptionDataSource extends m_2<Untranscribed> {
    // repeats the load that failed last
    public t.p.b.a<? extends Object> retryAction;
    public final TranscriptionService transcriptionService;
    public final s_2<LoadState> stateLiveData;

    @Override
    public void g(m_2.d params, m_2.b<Untranscribed> callback) {
        if (params == null) {
            t.p.c.i.h("p0");
            throw null;
        }
        if (callback == null) {
            t.p.c.i.h("p1");
            throw null;
        }
        this.stateLiveData.h(LoadState.FirstLoad);
        // The first argument is params.a plus one, so a params.a of 0 sends 1. h does the same.
        w.d<List<Untranscribed>> call = this.transcriptionService.getContributorUntranscribed(params.a + 1, params.b);

        try {
            e0 response = call.b();
            t.p.c.i.c(response, "response");
            if (response.c()) {
                List body = (List) response.b;
                if (body != null) {
                    // A null body never reaches the callback. That branch throws.
                    callback.a(body, 0);
                    this.stateLiveData.h(LoadState.Loaded);
                } else {
                    t.p.c.i.g();
                    throw null;
                }
            } else {
                // Here an unaccepted response also sets FirstFailed and stores a retry.
                Log.e("TranscriptionDS", "Request wasn't successful");
                this.stateLiveData.h(LoadState.FirstFailed);
                this.retryAction = new RetryInitialLoad(0, this, params, callback);
            }
        } catch (SocketTimeoutException ex) {
            Log.e("TranscriptionDS", "Socket timeout", ex);
            this.stateLiveData.h(LoadState.FirstFailed);
            this.retryAction = new RetryInitialLoad(1, this, params, callback);
        } catch (Exception ex) {
            Log.e("TranscriptionDS", "Error loading untranscribed memorials", ex);
            this.stateLiveData.h(LoadState.FirstFailed);
            this.retryAction = new RetryInitialLoad(2, this, params, callback);
        }
    }

    @Override
    public void h(m_2.g_2 params, m_2.e<Untranscribed> callback) {
        if (params == null) {
            t.p.c.i.h("p0");
            throw null;
        }
        if (callback == null) {
            t.p.c.i.h("p1");
            throw null;
        }
        // h sets Loading, while g sets FirstLoad, so observers can tell the two apart.
        this.stateLiveData.h(LoadState.Loading);
        w.d<List<Untranscribed>> call = this.transcriptionService.getContributorUntranscribed(params.a + 1, params.b);

        try {
            e0 response = call.b();
            t.p.c.i.c(response, "response");
            if (response.c()) {
                List body = (List) response.b;
                if (body != null) {
                    callback.a(body);
                    this.stateLiveData.h(LoadState.Loaded);
                } else {
                    t.p.c.i.g();
                    throw null;
                }
            }
        } catch (SocketTimeoutException ex) {
            Log.e("TranscriptionDS", "Socket timeout", ex);
            this.stateLiveData.h(LoadState.FirstFailed);
            // The retry keeps the same params and callback, so a rerun asks again for the same
            // range.
            this.retryAction = new RetryLoadAfter(0, this, params, callback);
        } catch (Exception ex) {
            Log.e("TranscriptionDS", "Error loading untranscribed memorials", ex);
            this.stateLiveData.h(LoadState.FirstFailed);
            this.retryAction = new RetryLoadAfter(1, this, params, callback);
        }
    }

    public TranscriptionDataSource(TranscriptionService transcriptionService, s_2<LoadState> stateLiveData) {
        super();
        if (transcriptionService == null) {
            t.p.c.i.h("transcriptionService");
            throw null;
        }
        if (stateLiveData == null) {
            t.p.c.i.h("stateLiveData");
            throw null;
        }
        this.transcriptionService = transcriptionService;
        this.stateLiveData = stateLiveData;
    }

    // every failure kind repeats the same initial load
    public static final class RetryInitialLoad extends t.p.c.j implements t.p.b.a<t.j> {
        public final int mode;
        public final Object source;
        public final Object params;
        public final Object callback;

        @Override
        public final t.j invoke() {
            // Only modes 0 to 2 pass, which are exactly the values g creates.
            if (mode < 0 || mode > 2) {
                throw null;
            }
            ((TranscriptionDataSource) this.source).g((m_2.d) this.params, (m_2.b) this.callback);
            return t.j.a;
        }

        public RetryInitialLoad(int mode, Object source, Object params, Object callback) {
            super(0);
            this.mode = mode;
            this.source = source;
            this.params = params;
            this.callback = callback;
        }
    }

    // every failure kind repeats the same range load
    public static final class RetryLoadAfter extends t.p.c.j implements t.p.b.a<t.j> {
        public final int mode;
        public final Object source;
        public final Object params;
        public final Object callback;

        @Override
        public final t.j invoke() {
            // Only modes 0 and 1 pass, which are exactly the values h creates.
            if (mode < 0 || mode > 1) {
                throw null;
            }
            ((TranscriptionDataSource) this.source).h((m_2.g_2) this.params, (m_2.e) this.callback);
            return t.j.a;
        }

        public RetryLoadAfter(int mode, Object source, Object params, Object callback) {
            super(0);
            this.mode = mode;
            this.source = source;
            this.params = params;
            this.callback = callback;
        }
    }
}
