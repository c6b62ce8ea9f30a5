package app.datasource;

import android.util.Log;

import com.mirodex.melvolin.http.services.frontend.FriendService;
import com.mirodex.melvolin.model.Friend;
import com.mirodex.melvolin.model.dto.FriendsDto;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import o.n.s_2;
import o.r.m_2;

import w.e0;

/**
 * Loads a user's friends from friendService and reports each step to stateLiveData. retryAction
 * stays null until a load fails, and a later success does not clear it.
 */
public final class FriendDataSource extends m_2<Friend> {
    // repeats the load that failed last
    public t.p.b.a<? extends Object> retryAction;
    public final int userId;
    public final FriendService friendService;
    public final s_2<LoadState> stateLiveData;
    public final String tag;

    @Override
    public void g(m_2.d params, m_2.b<Friend> callback) {
        if (params == null) {
            t.p.c.i.h("params");
            throw null;
        }
        if (callback == null) {
            t.p.c.i.h("callback");
            throw null;
        }
        this.stateLiveData.h(LoadState.FirstLoad);
        // g always passes 0 as the second argument, while h passes params.a. Both pass params.b.
        w.d<FriendsDto> call = this.friendService.getFriends(this.userId, 0, params.b);

        try {
            e0 resp = call.b();
            t.p.c.i.c(resp, "resp");
            if (resp.c()) {
                FriendsDto fdto = (FriendsDto) resp.b;
                // A null body or a null friends list becomes an empty list, so the callback always
                // receives a list.
                List<Friend> friendList = fdto != null ? fdto.getFriends() : null;
                if (friendList == null) {
                    friendList = new ArrayList<>();
                }

                FriendsDto totalDto = (FriendsDto) resp.b;
                // total falls back to 0 when the body is null. For example, an accepted empty
                // response gives an empty list and a total of 0.
                int total = totalDto != null ? totalDto.getTotal() : 0;
                callback.b(friendList, 0, total);
                this.stateLiveData.h(LoadState.Loaded);
            }
        } catch (SocketTimeoutException ex) {
            // SocketTimeoutException must stay before Exception. Java rejects the narrower catch
            // after the broader one.
            Log.e(this.tag, "Socket timeout loading friends", ex);
            this.stateLiveData.h(LoadState.FirstFailed);
            this.retryAction = new RetryInitialLoad(0, this, params, callback);
        } catch (Exception ex) {
            Log.e(this.tag, "Error loading friends", ex);
            this.stateLiveData.h(LoadState.FirstFailed);
            this.retryAction = new RetryInitialLoad(1, this, params, callback);
        }
    }

    @Override
    public void h(m_2.g_2 params, m_2.e<Friend> callback) {
        if (params == null) {
            t.p.c.i.h("params");
            throw null;
        }
        if (callback == null) {
            t.p.c.i.h("callback");
            throw null;
        }
        this.stateLiveData.h(LoadState.Loading);
        // Unlike g, this call passes params.a, so a retry repeats the same range.
        w.d<FriendsDto> call = this.friendService.getFriends(this.userId, params.a, params.b);

        try {
            e0 resp = call.b();
            t.p.c.i.c(resp, "resp");
            if (resp.c()) {
                FriendsDto fdto = (FriendsDto) resp.b;
                List<Friend> friendList = fdto != null ? fdto.getFriends() : null;
                if (friendList == null) {
                    friendList = new ArrayList<>();
                }

                callback.a(friendList);
                this.stateLiveData.h(LoadState.Loaded);
            }
        } catch (SocketTimeoutException ex) {
            Log.e(this.tag, "Socket timeout loading friends", ex);
            this.stateLiveData.h(LoadState.FirstFailed);
            this.retryAction = new RetryLoadAfter(0, this, params, callback);
        } catch (Exception ex) {
            Log.e(this.tag, "Error loading friends", ex);
            this.stateLiveData.h(LoadState.FirstFailed);
            this.retryAction = new RetryLoadAfter(1, this, params, callback);
        }
    }

    public FriendDataSource(int userId, FriendService friendService, s_2<LoadState> stateLiveData) {
        super();
        if (friendService == null) {
            t.p.c.i.h("friendService");
            throw null;
        }
        if (stateLiveData == null) {
            t.p.c.i.h("stateLiveData");
            throw null;
        }
        this.userId = userId;
        this.friendService = friendService;
        this.stateLiveData = stateLiveData;
        // Every log line in this class uses the simple class name, FriendDataSource, as its tag.
        String simpleName = FriendDataSource.class.getSimpleName();
        t.p.c.i.c(simpleName, "FriendDataSource::class.java.simpleName");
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
            ((FriendDataSource) this.source).h((m_2.g_2) this.params, (m_2.e) this.callback);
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
            ((FriendDataSource) this.source).g((m_2.d) this.params, (m_2.b) this.callback);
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
