/*
 * Pages untranscribed items for the paging library from the transcription service, fetching each
 * page synchronously and passing the list straight to the paging callbacks. loadInitial posts
 * FirstLoad and loadRange posts Loading, then each posts Loaded or FirstFailed on the shared
 * stateLiveData. Both convert the zero-based start position into the service's argument by adding
 * one. After any failure, retryAction holds an object whose invoke reruns the same load with the
 * same params and callback. No total count is ever reported to the paging library.
 */
package app.datasource;

import android.util.Log;

import com.mirodex.melvolin.http.services.frontend.TranscriptionService;
import com.mirodex.melvolin.model.Untranscribed;

import java.net.SocketTimeoutException;
import java.util.List;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PositionalDataSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import retrofit2.Call;
import retrofit2.Response;

public final class TranscriptionDataSource extends PositionalDataSource<Untranscribed> {
    // repeats the load that failed last
    public Function0<? extends Object> retryAction;
    /**
     * The only source of data. No user or other id is sent with its requests.
     */
    public final TranscriptionService transcriptionService;
    public final MutableLiveData<LoadState> stateLiveData;

    @Override
    public void loadInitial(PositionalDataSource.LoadInitialParams params, PositionalDataSource.LoadInitialCallback<Untranscribed> callback) {
        // A null params or callback ends the call with an exception before any state is posted.
        if (params == null) {
            Intrinsics.checkNotNullParameter(params, "p0");
            throw null;
        }
        if (callback == null) {
            Intrinsics.checkNotNullParameter(callback, "p1");
            throw null;
        }
        this.stateLiveData.postValue(LoadState.FirstLoad);
        // The first argument is the start position plus one, so a start of 0 sends 1. loadRange does
        // the same.
        Call<List<Untranscribed>> call = this.transcriptionService.getContributorUntranscribed(params.requestedStartPosition + 1, params.requestedLoadSize);

        try {
            // execute() blocks the calling thread until the response or an exception arrives.
            Response response = call.execute();
            Intrinsics.checkExpressionValueIsNotNull(response, "response");
            if (response.isSuccessful()) {
                List body = (List) response.body();
                if (body != null) {
                    // Only position 0 is given, with no total count, so the paging library does
                    // not learn the full size up front.
                    callback.onResult(body, 0);
                    this.stateLiveData.postValue(LoadState.Loaded);
                } else {
                    // A null body throws a NullPointerException here. The Exception catch below
                    // turns it into FirstFailed and a retry with mode 2.
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Log.e("TranscriptionDS", "Request wasn't successful");
                this.stateLiveData.postValue(LoadState.FirstFailed);
                // A non-successful status uses mode 0, a timeout mode 1 and any other exception
                // mode 2. All three replay loadInitial the same way.
                this.retryAction = new RetryInitialLoad(0, this, params, callback);
            }
        } catch (SocketTimeoutException ex) {
            Log.e("TranscriptionDS", "Socket timeout", ex);
            this.stateLiveData.postValue(LoadState.FirstFailed);
            this.retryAction = new RetryInitialLoad(1, this, params, callback);
        } catch (Exception ex) {
            Log.e("TranscriptionDS", "Error loading untranscribed memorials", ex);
            this.stateLiveData.postValue(LoadState.FirstFailed);
            this.retryAction = new RetryInitialLoad(2, this, params, callback);
        }
    }

    @Override
    public void loadRange(PositionalDataSource.LoadRangeParams params, PositionalDataSource.LoadRangeCallback<Untranscribed> callback) {
        if (params == null) {
            Intrinsics.checkNotNullParameter(params, "p0");
            throw null;
        }
        if (callback == null) {
            Intrinsics.checkNotNullParameter(callback, "p1");
            throw null;
        }
        // loadRange sets Loading, while loadInitial sets FirstLoad, so observers can tell the two
        // apart.
        this.stateLiveData.postValue(LoadState.Loading);
        // For example, a range starting at 30 with size 20 requests (31, 20).
        Call<List<Untranscribed>> call = this.transcriptionService.getContributorUntranscribed(params.startPosition + 1, params.loadSize);

        try {
            Response response = call.execute();
            Intrinsics.checkExpressionValueIsNotNull(response, "response");
            if (response.isSuccessful()) {
                List body = (List) response.body();
                if (body != null) {
                    callback.onResult(body);
                    this.stateLiveData.postValue(LoadState.Loaded);
                } else {
                    // As in loadInitial, this NullPointerException falls into the Exception catch,
                    // giving FirstFailed and a RetryLoadAfter with mode 1.
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Log.e("TranscriptionDS", "Request wasn't successful");
                // A failed range load posts FirstFailed, the same state a failed initial load
                // posts.
                this.stateLiveData.postValue(LoadState.FirstFailed);
                this.retryAction = new RetryLoadAfter(1, this, params, callback);
            }
        } catch (SocketTimeoutException ex) {
            Log.e("TranscriptionDS", "Socket timeout", ex);
            this.stateLiveData.postValue(LoadState.FirstFailed);
            this.retryAction = new RetryLoadAfter(0, this, params, callback);
        } catch (Exception ex) {
            Log.e("TranscriptionDS", "Error loading untranscribed memorials", ex);
            this.stateLiveData.postValue(LoadState.FirstFailed);
            this.retryAction = new RetryLoadAfter(1, this, params, callback);
        }
    }

    /**
     * Rejects a null service or state holder before storing either field.
     */
    public TranscriptionDataSource(TranscriptionService transcriptionService, MutableLiveData<LoadState> stateLiveData) {
        super();
        if (transcriptionService == null) {
            Intrinsics.checkNotNullParameter(transcriptionService, "transcriptionService");
            throw null;
        }
        if (stateLiveData == null) {
            Intrinsics.checkNotNullParameter(stateLiveData, "stateLiveData");
            throw null;
        }
        this.transcriptionService = transcriptionService;
        this.stateLiveData = stateLiveData;
    }

    // every failure kind repeats the same initial load
    public static final class RetryInitialLoad extends Lambda<Unit> implements Function0<Unit> {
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
            // Only modes 0 to 2 pass, which are exactly the values loadInitial creates.
            if (mode < 0 || mode > 2) {
                throw null;
            }
            ((TranscriptionDataSource) this.source).loadInitial((PositionalDataSource.LoadInitialParams) this.params, (PositionalDataSource.LoadInitialCallback) this.callback);
            return Unit.INSTANCE;
        }

        public RetryInitialLoad(int mode, Object source, Object params, Object callback) {
            // Arity 0 matches Function0, so the retry takes no arguments.
            super(0);
            this.mode = mode;
            this.source = source;
            this.params = params;
            this.callback = callback;
        }
    }

    // every failure kind repeats the same range load
    public static final class RetryLoadAfter extends Lambda<Unit> implements Function0<Unit> {
        public final int mode;
        public final Object source;
        public final Object params;
        public final Object callback;

        @Override
        public final Unit invoke() {
            // Only modes 0 and 1 pass, which are exactly the values loadRange creates.
            if (mode < 0 || mode > 1) {
                throw null;
            }
            ((TranscriptionDataSource) this.source).loadRange((PositionalDataSource.LoadRangeParams) this.params, (PositionalDataSource.LoadRangeCallback) this.callback);
            return Unit.INSTANCE;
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
