/*
 * Pages the memorials of one virtual cemetery for the paging library. It calls the cemetery
 * service synchronously and converts each returned DTO list into model MemorialDetails before
 * passing it to the paging callbacks. loadInitial fetches from offset 0 and loadRange from the
 * requested start position. Both post Loading first, then Loaded or FirstFailed on the shared
 * stateLiveData. Failures log the HTTP status or the exception and store a retry object in
 * retryAction, whose invoke reruns the same load with the same params and callback.
 */
package app.datasource;

import android.util.Log;

import com.mirodex.melvolin.http.services.frontend.VirtualCemeteryService;
import com.mirodex.melvolin.model.MemorialDetails;
import com.mirodex.melvolin.model.frontend.dto.MemorialListDto;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PositionalDataSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import retrofit2.Call;
import retrofit2.Response;

public final class VirtualCemeteryDataSource2 extends PositionalDataSource<MemorialDetails> {
    // repeats the load that failed last
    public Function0<? extends Object> retryAction;
    /**
     * Sent with every request, so all pages come from this one cemetery.
     */
    public final int virtualCemeteryId;
    public final VirtualCemeteryService virtualCemeteryService;
    public final MutableLiveData<LoadState> stateLiveData;
    /**
     * Log tag, set in the constructor to the simple class name, VirtualCemeteryDataSource2.
     */
    public final String tag;

    @Override
    public void loadInitial(PositionalDataSource.LoadInitialParams params, PositionalDataSource.LoadInitialCallback<MemorialDetails> callback) {
        // A null params or callback ends the call with an exception before any state is posted.
        if (params == null) {
            Intrinsics.checkNotNullParameter(params, "params");
            throw null;
        }
        if (callback == null) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            throw null;
        }
        // Both loadInitial and loadRange start by setting Loading.
        this.stateLiveData.postValue(LoadState.Loading);
        // loadInitial always passes 0 as the second argument, while loadRange passes the start
        // position. Both pass the load size.
        Call<MemorialListDto> call = this.virtualCemeteryService.getMemorialsInVirtualCemetery(this.virtualCemeteryId, 0, params.requestedLoadSize);

        try {
            // execute() runs the request on the calling thread and blocks until a response or an
            // exception arrives.
            Response response = call.execute();
            Intrinsics.checkExpressionValueIsNotNull(response, "response");
            if (response.isSuccessful()) {
                MemorialListDto memorialList = (MemorialListDto) response.body();
                // The DTO holds memorials of the frontend MemorialDetails type. A null body or
                // list becomes an empty list, so convertList always gets a non-null input.
                List<com.mirodex.melvolin.model.frontend.MemorialDetails> memorials = memorialList != null ? memorialList.getMemorials() : null;
                if (memorials == null) {
                    memorials = new ArrayList<>();
                }

                // convertList maps the frontend type to the MemorialDetails type this source
                // pages. Position 0 is given with no total count.
                callback.onResult(com.mirodex.melvolin.model.frontend.MemorialDetails.Companion.convertList(memorials), 0);
                this.stateLiveData.postValue(LoadState.Loaded);
            } else {
                // A non-successful status is logged with its code, so for example a 404 logs
                // "Error loading memorials: 404". The callback is not called.
                Log.e(this.tag, "Error loading memorials: " + response.code());
                this.stateLiveData.postValue(LoadState.FirstFailed);
                this.retryAction = new RetryInitialLoad(1, this, params, callback);
            }
        } catch (SocketTimeoutException ex) {
            Log.e(this.tag, "Socket timeout loading memorials", ex);
            this.stateLiveData.postValue(LoadState.FirstFailed);
            // Timeouts use mode 0 and every other failure uses mode 1. Both replay loadInitial
            // identically.
            this.retryAction = new RetryInitialLoad(0, this, params, callback);
        } catch (Exception ex) {
            Log.e(this.tag, "Error loading memorials", ex);
            this.stateLiveData.postValue(LoadState.FirstFailed);
            this.retryAction = new RetryInitialLoad(1, this, params, callback);
        }
    }

    @Override
    public void loadRange(PositionalDataSource.LoadRangeParams params, PositionalDataSource.LoadRangeCallback<MemorialDetails> callback) {
        if (params == null) {
            Intrinsics.checkNotNullParameter(params, "params");
            throw null;
        }
        if (callback == null) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            throw null;
        }
        this.stateLiveData.postValue(LoadState.Loading);
        // For example, startPosition 40 and loadSize 20 request (virtualCemeteryId, 40, 20).
        Call<MemorialListDto> call = this.virtualCemeteryService.getMemorialsInVirtualCemetery(this.virtualCemeteryId, params.startPosition, params.loadSize);

        try {
            Response response = call.execute();
            Intrinsics.checkExpressionValueIsNotNull(response, "response");
            if (response.isSuccessful()) {
                MemorialListDto memorialList = (MemorialListDto) response.body();
                List<com.mirodex.melvolin.model.frontend.MemorialDetails> memorials = memorialList != null ? memorialList.getMemorials() : null;
                if (memorials == null) {
                    memorials = new ArrayList<>();
                }

                // No position or total is passed here. The converted list is delivered as the
                // requested range, empty if the body or its list was null.
                callback.onResult(com.mirodex.melvolin.model.frontend.MemorialDetails.Companion.convertList(memorials));
                this.stateLiveData.postValue(LoadState.Loaded);
            } else {
                Log.e(this.tag, "Error loading memorials: " + response.code());
                // A failed range load also posts FirstFailed, so observers see the same state as
                // for a failed initial load.
                this.stateLiveData.postValue(LoadState.FirstFailed);
                this.retryAction = new RetryLoadAfter(1, this, params, callback);
            }
        } catch (SocketTimeoutException ex) {
            Log.e(this.tag, "Socket timeout loading memorials", ex);
            this.stateLiveData.postValue(LoadState.FirstFailed);
            this.retryAction = new RetryLoadAfter(0, this, params, callback);
        } catch (Exception ex) {
            Log.e(this.tag, "Error loading memorials", ex);
            this.stateLiveData.postValue(LoadState.FirstFailed);
            this.retryAction = new RetryLoadAfter(1, this, params, callback);
        }
    }

    /**
     * Rejects a null service or state holder with an exception. The id is a primitive and needs no
     * check.
     */
    public VirtualCemeteryDataSource2(int virtualCemeteryId, VirtualCemeteryService virtualCemeteryService, MutableLiveData<LoadState> stateLiveData) {
        super();
        if (virtualCemeteryService == null) {
            Intrinsics.checkNotNullParameter(virtualCemeteryService, "virtualCemeteryService");
            throw null;
        }
        if (stateLiveData == null) {
            Intrinsics.checkNotNullParameter(stateLiveData, "stateLiveData");
            throw null;
        }
        this.virtualCemeteryId = virtualCemeteryId;
        this.virtualCemeteryService = virtualCemeteryService;
        this.stateLiveData = stateLiveData;
        String simpleName = VirtualCemeteryDataSource2.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "VirtualCemeteryMemorialD…ce::class.java.simpleName");
        this.tag = simpleName;
    }

    // every failure kind repeats the same range load
    public static final class RetryLoadAfter extends Lambda<Unit> implements Function0<Unit> {
        public final int mode;
        public final Object source;
        /**
         * Held as Object and cast back in invoke, so a wrong type surfaces as a ClassCastException
         * only when the retry runs.
         */
        public final Object params;
        public final Object callback;

        @Override
        public final Unit invoke() {
            // Only modes 0 and 1 pass, which are exactly the values loadRange creates.
            if (mode < 0 || mode > 1) {
                throw null;
            }
            ((VirtualCemeteryDataSource2) this.source).loadRange((PositionalDataSource.LoadRangeParams) this.params, (PositionalDataSource.LoadRangeCallback) this.callback);
            return Unit.INSTANCE;
        }

        public RetryLoadAfter(int mode, Object source, Object params, Object callback) {
            // Arity 0 matches Function0, so the retry takes no arguments.
            super(0);
            this.mode = mode;
            this.source = source;
            this.params = params;
            this.callback = callback;
        }
    }

    // every failure kind repeats the same initial load
    public static final class RetryInitialLoad extends Lambda<Unit> implements Function0<Unit> {
        public final int mode;
        public final Object source;
        public final Object params;
        public final Object callback;

        @Override
        public final Unit invoke() {
            // Only modes 0 and 1 pass, which are exactly the values loadInitial creates.
            if (mode < 0 || mode > 1) {
                throw null;
            }
            ((VirtualCemeteryDataSource2) this.source).loadInitial((PositionalDataSource.LoadInitialParams) this.params, (PositionalDataSource.LoadInitialCallback) this.callback);
            return Unit.INSTANCE;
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
