/*
 * OkHttp interceptor that sends a copy of each request with an Authorization header when the
 * UserManager reports a logged-in user. The header is "Bearer " followed by the user's token.
 * Otherwise the original request goes out untouched.
 */
package app.di.providers2;

import app.manager.UserManager;
import com.mirodex.melvolin.model.User;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Injects the bearer auth header into the request.
 */
public final class BearerAuthInterceptor implements Interceptor {
    public final UserManager userSession;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        User user;
        // getUser() is called again before each use rather than kept in a local, so if a later
        // call returns null, Intrinsics.throwNpe throws NullPointerException.
        if (userSession.getUser() != null) {
            user = userSession.getUser();
            if (user == null) {
                Intrinsics.throwNpe();
            }
            if (user.isLoggedIn()) {
                // Copy the request and set the Authorization header on the copy
                Request.Builder copy = request.newBuilder();
                StringBuilder authorization = new StringBuilder("Bearer ");
                user = userSession.getUser();
                if (user == null) {
                    Intrinsics.throwNpe();
                }
                // header() replaces any Authorization header already present, so a token abc gives
                // the value "Bearer abc".
                copy.header("Authorization", authorization.append(user.getToken()).toString());
                request = copy.build();
            }
        }

        Response response = chain.proceed(request);
        return response;
    }

    public BearerAuthInterceptor(UserManager userSession) {
        super();
        this.userSession = userSession;
    }
}
