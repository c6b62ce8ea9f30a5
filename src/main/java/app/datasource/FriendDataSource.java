/*
 * Pages a user's friends for the paging library by calling the friend service synchronously and
 * passing the results to the paging callbacks. loadInitial fetches the first page from offset 0
 * and reports the total count, while loadRange fetches later pages by start position. Every load
 * first posts a state to the shared stateLiveData, then posts Loaded or FirstFailed. On failure it
 * stores a retry object in retryAction, whose invoke reruns the same load with the same params and
 * callback. The constructor takes the user id, service and state holder, and builds the log tag
 * from the class name.
 */
package app.datasource;

import android.util.Log;

import com.mirodex.melvolin.http.services.frontend.FriendService;
import com.mirodex.melvolin.model.Friend;
import com.mirodex.melvolin.model.dto.FriendsDto;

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

public final class FriendDataSource extends PositionalDataSource<Friend> {
    // repeats the load that failed last
    public Function0<? extends Object> retryAction;
    /**
     * Sent as the first argument of every getFriends call, so all pages belong to this one user.
     */
    public final int userId;
    public final FriendService friendService;
    /**
     * Shared with whoever observes load progress. It is written with postValue, which can be
     * called from the background thread the loads run on.
     */
    public final MutableLiveData<LoadState> stateLiveData;
    /**
     * Log tag, set once in the constructor to the simple class name, FriendDataSource.
     */
    public final String tag;

    @Override
    public void loadInitial(PositionalDataSource.LoadInitialParams params, PositionalDataSource.LoadInitialCallback<Friend> callback) {
        // A null params or callback ends the call with an exception before any state is posted.
        if (params == null) {
            Intrinsics.checkNotNullParameter(params, "params");
            throw null;
        }
        if (callback == null) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            throw null;
        }
        this.stateLiveData.postValue(LoadState.FirstLoad);
        // loadInitial always passes 0 as the second argument, while loadRange passes the start
        // position. Both pass the load size.
        Call<FriendsDto> call = this.friendService.getFriends(this.userId, 0, params.requestedLoadSize);

        try {
            // execute() runs the request synchronously and blocks the calling thread until a
            // response or an exception arrives.
            Response resp = call.execute();
            Intrinsics.checkExpressionValueIsNotNull(resp, "resp");
            // A non-2xx status is not an exception, so it is handled in this branch rather than in
            // the catch blocks.
            if (resp.isSuccessful()) {
                FriendsDto fdto = (FriendsDto) resp.body();
                // A missing body or a null friends list becomes an empty list, so the callback
                // always receives a non-null list.
                List<Friend> friendList = fdto != null ? fdto.getFriends() : null;
                if (friendList == null) {
                    friendList = new ArrayList<>();
                }

                FriendsDto totalDto = (FriendsDto) resp.body();
                // The total lets the paging library size the whole list. For example, 20 friends
                // returned with a total of 57 reports 20 items at position 0 of 57. A null body
                // gives an empty list and a total of 0.
                int total = totalDto != null ? totalDto.getTotal() : 0;
                callback.onResult(friendList, 0, total);
                this.stateLiveData.postValue(LoadState.Loaded);
            } else {
                this.stateLiveData.postValue(LoadState.FirstFailed);
                // The retry object captures this instance, params and callback, so invoking it
                // replays loadInitial exactly, including posting FirstLoad again.
                this.retryAction = new RetryInitialLoad(1, this, params, callback);
            }
        } catch (SocketTimeoutException ex) {
            Log.e(this.tag, "Socket timeout loading friends", ex);
            this.stateLiveData.postValue(LoadState.FirstFailed);
            this.retryAction = new RetryInitialLoad(0, this, params, callback);
        } catch (Exception ex) {
            Log.e(this.tag, "Error loading friends", ex);
            this.stateLiveData.postValue(LoadState.FirstFailed);
            this.retryAction = new RetryInitialLoad(1, this, params, callback);
        }
    }

    @Override
    public void loadRange(PositionalDataSource.LoadRangeParams params, PositionalDataSource.LoadRangeCallback<Friend> callback) {
        if (params == null) {
            Intrinsics.checkNotNullParameter(params, "params");
            throw null;
        }
        if (callback == null) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            throw null;
        }
        // Range loads post Loading first, but a failure posts FirstFailed, the same state as a
        // failed initial load.
        this.stateLiveData.postValue(LoadState.Loading);
        // Unlike loadInitial, this call passes params.startPosition, so a retry repeats the same
        // range.
        Call<FriendsDto> call = this.friendService.getFriends(this.userId, params.startPosition, params.loadSize);

        try {
            Response resp = call.execute();
            Intrinsics.checkExpressionValueIsNotNull(resp, "resp");
            if (resp.isSuccessful()) {
                FriendsDto fdto = (FriendsDto) resp.body();
                List<Friend> friendList = fdto != null ? fdto.getFriends() : null;
                if (friendList == null) {
                    friendList = new ArrayList<>();
                }

                // No position or total is passed here. The list is delivered as the requested
                // range, and it is empty if the body or its list is null.
                callback.onResult(friendList);
                this.stateLiveData.postValue(LoadState.Loaded);
            } else {
                this.stateLiveData.postValue(LoadState.FirstFailed);
                this.retryAction = new RetryLoadAfter(1, this, params, callback);
            }
        } catch (SocketTimeoutException ex) {
            Log.e(this.tag, "Socket timeout loading friends", ex);
            this.stateLiveData.postValue(LoadState.FirstFailed);
            this.retryAction = new RetryLoadAfter(0, this, params, callback);
        } catch (Exception ex) {
            Log.e(this.tag, "Error loading friends", ex);
            this.stateLiveData.postValue(LoadState.FirstFailed);
            this.retryAction = new RetryLoadAfter(1, this, params, callback);
        }
    }

    /**
     * Rejects a null service or state holder with an exception. userId is a primitive and needs no
     * check.
     */
    public FriendDataSource(int userId, FriendService friendService, MutableLiveData<LoadState> stateLiveData) {
        super();
        if (friendService == null) {
            Intrinsics.checkNotNullParameter(friendService, "friendService");
            throw null;
        }
        if (stateLiveData == null) {
            Intrinsics.checkNotNullParameter(stateLiveData, "stateLiveData");
            throw null;
        }
        this.userId = userId;
        this.friendService = friendService;
        this.stateLiveData = stateLiveData;
        String simpleName = FriendDataSource.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "FriendDataSource::class.java.simpleName");
        this.tag = simpleName;
    }

    // every failure kind repeats the same range load
    public static final class RetryLoadAfter extends Lambda<Unit> implements Function0<Unit> {
        public final int mode;
        /**
         * Held as Object and cast back in invoke, so a wrong type surfaces as a ClassCastException
         * only when the retry runs.
         */
        public final Object source;
        public final Object params;
        public final Object callback;

        @Override
        public final Unit invoke() {
            // Only modes 0 and 1 pass, which are exactly the values loadRange creates.
            if (mode < 0 || mode > 1) {
                throw null;
            }
            ((FriendDataSource) this.source).loadRange((PositionalDataSource.LoadRangeParams) this.params, (PositionalDataSource.LoadRangeCallback) this.callback);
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
            ((FriendDataSource) this.source).loadInitial((PositionalDataSource.LoadInitialParams) this.params, (PositionalDataSource.LoadInitialCallback) this.callback);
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
