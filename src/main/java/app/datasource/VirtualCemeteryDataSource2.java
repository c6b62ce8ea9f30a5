package app.datasource;

import android.util.Log;

import com.mirodex.melvolin.http.services.frontend.VirtualCemeteryService;
import com.mirodex.melvolin.model.MemorialDetails;
import com.mirodex.melvolin.model.frontend.dto.MemorialListDto;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import o.n.s_2;
import o.r.m_2;

import w.e0;

/**
 * Loads the memorials of one virtual cemetery and reports each step to stateLiveData. retryAction
 * stays null until a load fails, and a later success does not clear it.
 */
public final class VirtualCemeteryDataSource2 extends m_2<MemorialDetails> {
    // repeats the load that failed last
    public t.p.b.a<? extends Object> retryAction;
    public final int virtualCemeteryId;
    public final VirtualCemeteryService virtualCemeteryService;
    public final s_2<LoadState> stateLiveData;
    public final String tag;

    @Override
    public void g(m_2.d params, m_2.b<MemorialDetails> callback) {
        if (params == null) {
            t.p.c.i.h("params");
            throw null;
        }
        if (callback == null) {
            t.p.c.i.h("callback");
            throw null;
        }
        // Both g and h start by setting Loading.
        this.stateLiveData.h(LoadState.Loading);
        // g always passes 0 as the second argument, while h passes params.a. Both pass params.b.
        w.d<MemorialListDto> call = this.virtualCemeteryService.getMemorialsInVirtualCemetery(this.virtualCemeteryId, 0, params.b);

        try {
            e0 response = call.b();
            t.p.c.i.c(response, "response");
            if (response.c()) {
                MemorialListDto memorialList = (MemorialListDto) response.b;
                // The response holds frontend MemorialDetails. convertList turns them into the
                // MemorialDetails type this source delivers.
                List<com.mirodex.melvolin.model.frontend.MemorialDetails> memorials = memorialList != null ? memorialList.getMemorials() : null;
                // A null body or a null list becomes empty, so convertList always receives a list.
                if (memorials == null) {
                    memorials = new ArrayList<>();
                }

                callback.a(com.mirodex.melvolin.model.frontend.MemorialDetails.Companion.convertList(memorials), 0);
                this.stateLiveData.h(LoadState.Loaded);
            }
        } catch (SocketTimeoutException ex) {
            // SocketTimeoutException must stay before Exception. Java rejects the narrower catch
            // after the broader one.
            Log.e(this.tag, "Socket timeout loading memorials", ex);
            this.stateLiveData.h(LoadState.FirstFailed);
            this.retryAction = new RetryInitialLoad(0, this, params, callback);
        } catch (Exception ex) {
            Log.e(this.tag, "Error loading memorials", ex);
            this.stateLiveData.h(LoadState.FirstFailed);
            this.retryAction = new RetryInitialLoad(1, this, params, callback);
        }
    }

    @Override
    public void h(m_2.g_2 params, m_2.e<MemorialDetails> callback) {
        if (params == null) {
            t.p.c.i.h("params");
            throw null;
        }
        if (callback == null) {
            t.p.c.i.h("callback");
            throw null;
        }
        this.stateLiveData.h(LoadState.Loading);
        w.d<MemorialListDto> call = this.virtualCemeteryService.getMemorialsInVirtualCemetery(this.virtualCemeteryId, params.a, params.b);

        try {
            e0 response = call.b();
            t.p.c.i.c(response, "response");
            if (response.c()) {
                MemorialListDto memorialList = (MemorialListDto) response.b;
                List<com.mirodex.melvolin.model.frontend.MemorialDetails> memorials = memorialList != null ? memorialList.getMemorials() : null;
                if (memorials == null) {
                    memorials = new ArrayList<>();
                }

                callback.a(com.mirodex.melvolin.model.frontend.MemorialDetails.Companion.convertList(memorials));
                this.stateLiveData.h(LoadState.Loaded);
            }
        } catch (SocketTimeoutException ex) {
            Log.e(this.tag, "Socket timeout loading memorials", ex);
            this.stateLiveData.h(LoadState.FirstFailed);
            // The retry keeps the same params and callback, so a rerun asks again for the same
            // range.
            this.retryAction = new RetryLoadAfter(0, this, params, callback);
        } catch (Exception ex) {
            Log.e(this.tag, "Error loading memorials", ex);
            this.stateLiveData.h(LoadState.FirstFailed);
            this.retryAction = new RetryLoadAfter(1, this, params, callback);
        }
    }

    public VirtualCemeteryDataSource2(int virtualCemeteryId, VirtualCemeteryService virtualCemeteryService, s_2<LoadState> stateLiveData) {
        super();
        if (virtualCemeteryService == null) {
            t.p.c.i.h("virtualCemeteryService");
            throw null;
        }
        if (stateLiveData == null) {
            t.p.c.i.h("stateLiveData");
            throw null;
        }
        this.virtualCemeteryId = virtualCemeteryId;
        this.virtualCemeteryService = virtualCemeteryService;
        this.stateLiveData = stateLiveData;
        // Every log line in this class uses the simple class name, VirtualCemeteryDataSource2, as
        // its tag.
        String simpleName = VirtualCemeteryDataSource2.class.getSimpleName();
        t.p.c.i.c(simpleName, "VirtualCemeteryMemorialD…ce::class.java.simpleName");
        this.tag = simpleName;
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
            ((VirtualCemeteryDataSource2) this.source).h((m_2.g_2) this.params, (m_2.e) this.callback);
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

    // every failure kind repeats the same initial load
    public static final class RetryInitialLoad extends t.p.c.j implements t.p.b.a<t.j> {
        public final int mode;
        public final Object source;
        public final Object params;
        public final Object callback;

        @Override
        public final t.j invoke() {
            // Only modes 0 and 1 pass, which are exactly the values g creates.
            if (mode < 0 || mode > 1) {
                throw null;
            }
            ((VirtualCemeteryDataSource2) this.source).g((m_2.d) this.params, (m_2.b) this.callback);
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
}
